/*
 * Part of the backend replacement (see Backend): the accounts, places, questions, answers,
 * reviews, check-ins, likes, reports, images and activities, in memory, and the answer to each
 * path the app calls. Lookups and the first places come from stubs/seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

	static final int PAGE_SIZE = 10;
	private static final String IMAGE_HOST = "http://backend.example/uploads/";

	private final String seedFile;
	private JsonObject seed;
	private long nextId;
	private long clock;

	final Map<Long, User> users = new LinkedHashMap<>();
	final Map<String, Long> tokens = new HashMap<>();
	final Map<Long, Place> places = new LinkedHashMap<>();
	final List<JsonObject> suggestions = new ArrayList<>();
	final Map<Long, Question> questions = new LinkedHashMap<>();
	final Map<Long, Answer> answers = new LinkedHashMap<>();
	final Map<Long, Review> reviews = new LinkedHashMap<>();
	final Map<Long, Album> albums = new LinkedHashMap<>();
	final List<Visit> likes = new ArrayList<>();
	final List<Visit> checkins = new ArrayList<>();
	final List<JsonObject> reports = new ArrayList<>();
	final List<Activity> activities = new ArrayList<>();
	final Map<String, byte[]> images = new HashMap<>();

	Store(String seedFile) throws IOException {
		this.seedFile = seedFile;
		reset();
	}

	/**
	 * Forgets everything made since the start and reloads the seed.
	 */
	public synchronized void reset() throws IOException {
		seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
		users.clear();
		tokens.clear();
		places.clear();
		suggestions.clear();
		questions.clear();
		answers.clear();
		reviews.clear();
		albums.clear();
		likes.clear();
		checkins.clear();
		reports.clear();
		activities.clear();
		images.clear();
		images.put("place.png", Files.readAllBytes(Paths.get(Backend.stubFile("place.png"))));
		nextId = 1000;
		clock = System.currentTimeMillis();
		for (JsonElement e : seed.getAsJsonArray("places")) {
			JsonObject p = e.getAsJsonObject();
			Place place = new Place();
			place.id = p.get("id").getAsLong();
			place.fields = p;
			place.createdAt = parseTime(p.get("created_at").getAsString());
			places.put(place.id, place);
		}
	}

	/** The push registrations the app sent, by user id. */
	public synchronized String registrationOf(long userId) {
		User user = users.get(userId);
		return user == null ? null : user.registrationId;
	}

	/** The ids of the questions, newest first. */
	public synchronized List<Long> questionIds() {
		List<Long> ids = new ArrayList<>(questions.keySet());
		Collections.reverse(ids);
		return ids;
	}

	/** The suggested places, as sent. */
	public synchronized List<JsonObject> suggestions() {
		return new ArrayList<>(suggestions);
	}

	/** The reports, as sent. */
	public synchronized List<JsonObject> reports() {
		return new ArrayList<>(reports);
	}

	byte[] image(String name) {
		synchronized (this) {
			return images.get(name);
		}
	}

	static JsonObject fail() {
		JsonObject o = new JsonObject();
		o.addProperty("success", false);
		return o;
	}

	static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("success", true);
		return o;
	}

	static JsonObject ok(JsonElement data) {
		JsonObject o = ok();
		o.add("data", data);
		return o;
	}

	// ---------------------------------------------------------------- routing

	JsonObject call(Backend.Request r) {
		String route = r.method + " " + r.path.replaceAll("/+$", "");
		Matcher placeId = Pattern.compile("GET /api/places/(\\d+)").matcher(route);
		Matcher userId = Pattern.compile("GET /api/users/(\\d+)").matcher(route);
		if (placeId.matches()) {
			return placeDetail(Long.parseLong(placeId.group(1)), r);
		}
		if (userId.matches()) {
			User user = users.get(Long.parseLong(userId.group(1)));
			return user == null ? fail() : ok(user.view());
		}
		switch (route) {
		case "POST /api/v1/users": return signUp(r);
		case "POST /api/v1/users/sign_in": return signIn(r);
		case "DELETE /api/v1/users/sign_out": return tokens.remove(r.param("auth_token")) != null ? ok() : fail();
		case "POST /api/v1/users/password": return findByEmail(field(r.json, "user", "email")) != null ? ok() : fail();
		case "PUT /api/v1/users": return changePassword(r);
		case "GET /api/token": return validToken(r);
		case "PUT /api/users": return updateProfile(r);
		case "POST /api/users/avatar": return uploadAvatar(r);
		case "GET /api/users/dashboard/me": return dashboard(r);
		case "POST /api/devices/reg": return registerDevice(r);
		case "GET /api/activities/list": return activities(r);
		case "GET /api/cities/all": return ok(seed.getAsJsonArray("cities"));
		case "GET /api/districts/all": return ok(seed.getAsJsonArray("districts"));
		case "GET /api/categories/all": return ok(seed.getAsJsonArray("categories"));
		case "GET /api/cuisines/all": return ok(seed.getAsJsonArray("cuisines"));
		case "GET /api/dinings/all": return ok(seed.getAsJsonArray("dinings"));
		case "GET /api/dishes/all": return ok(seed.getAsJsonArray("dishes"));
		case "GET /api/properties/all": return ok(seed.getAsJsonArray("properties"));
		case "GET /api/purposes/all": return ok(seed.getAsJsonArray("purposes"));
		case "GET /api/report_action/all": return ok(seed.getAsJsonArray("report_actions"));
		case "POST /api/report/report": return report(r);
		case "GET /api/places/list": return placeList(r);
		case "GET /api/place_mining/search": return placeSearch(r, false);
		case "GET /api/place_mining/mining_search": return placeSearch(r, true);
		case "POST /api/places/suggest": return suggest(r);
		case "POST /api/likes": return likePlace(r);
		case "GET /api/likes/me": return myVisits(r, likes);
		case "POST /api/checkin": return checkIn(r);
		case "GET /api/checkin/me": return myVisits(r, checkins);
		case "POST /api/user_images/upload": return uploadImages(r);
		case "GET /api/reviews/list": return reviewList(r);
		case "GET /api/reviews/me": return myReviews(r);
		case "POST /api/reviews": return addReview(r);
		case "PUT /api/reviews": return editReview(r);
		case "DELETE /api/reviews": return deleteReview(r);
		case "GET /api/questions/list": return questionList(r);
		case "GET /api/questions/list_made": return questionsOf(r, false);
		case "GET /api/questions/list_answered": return questionsOf(r, true);
		case "GET /api/questions/view": return questionView(r);
		case "GET /api/questions/search": return questionSearch(r, false);
		case "GET /api/questions/mining_search": return questionSearch(r, true);
		case "POST /api/questions/new": return saveQuestion(r, null);
		case "PUT /api/questions/update": return updateQuestion(r);
		case "DELETE /api/questions/del": return deleteQuestion(r);
		case "POST /api/questions/like": return likeQuestion(r, true);
		case "DELETE /api/questions/unlike": return likeQuestion(r, false);
		case "PUT /api/questions/close": return closeQuestion(r);
		case "POST /api/questions/vote_choice": return voteChoice(r);
		case "GET /api/answers/list": return answerList(r);
		case "POST /api/answers/new": return saveAnswer(r, null);
		case "PUT /api/answers/edit": return editAnswer(r);
		case "DELETE /api/answers/del": return deleteAnswer(r);
		case "POST /api/answers/vote": return voteAnswer(r);
		case "PUT /api/answers/right_answer": return markAnswer(r);
		default: return null;
		}
	}

	// ---------------------------------------------------------------- accounts

	private JsonObject signUp(Backend.Request r) {
		String email = field(r.json, "user", "email");
		String password = field(r.json, "user", "password");
		String confirmation = field(r.json, "user", "password_confirmation");
		if (email == null || password == null || password.length() < 8 || !password.equals(confirmation)) {
			return fail();
		}
		User existing = findByEmail(email);
		if (!r.json.has("oauth")) {
			if (existing != null) {
				return fail();
			}
			newUser(email, password);
			return ok();
		}
		// The information step: the e-mail account is made and linked to the OAuth account,
		// which keeps its id when it was made by an earlier OAuth sign-in without e-mail.
		if (existing != null) {
			return fail();
		}
		String provider = field(r.json, "oauth", "provider");
		String uid = field(r.json, "oauth", "uid");
		User user = findByOAuth(provider, uid);
		if (user == null) {
			user = newUser(email, password);
		} else {
			user.email = email;
			user.password = password;
		}
		user.provider = provider;
		user.uid = uid;
		return logIn(user);
	}

	private JsonObject signIn(Backend.Request r) {
		boolean withUser = r.json.has("user");
		boolean withOAuth = r.json.has("oauth");
		String provider = field(r.json, "oauth", "provider");
		String uid = field(r.json, "oauth", "uid");
		if (withUser) {
			User user = findByEmail(field(r.json, "user", "email"));
			if (user == null || !user.password.equals(field(r.json, "user", "password"))) {
				return fail();
			}
			if (withOAuth) {
				// Links the OAuth account to this e-mail account; an e-mail-less account made
				// for it before is merged away.
				User oauthOnly = findByOAuth(provider, uid);
				if (oauthOnly != null && oauthOnly != user && oauthOnly.email.isEmpty()) {
					users.remove(oauthOnly.id);
				}
				user.provider = provider;
				user.uid = uid;
			}
			return logIn(user);
		}
		if (withOAuth && uid != null && !uid.isEmpty()) {
			User user = findByOAuth(provider, uid);
			if (user == null) {
				user = newUser("", "");
				user.provider = provider;
				user.uid = uid;
			}
			return logIn(user);
		}
		return fail();
	}

	private JsonObject logIn(User user) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, user.id);
		JsonObject data = new JsonObject();
		data.addProperty("need_confirmation", false);
		data.addProperty("auth_token", token);
		data.addProperty("provider", user.provider);
		data.addProperty("uid", user.uid);
		data.add("user", user.view());
		return ok(data);
	}

	private JsonObject changePassword(Backend.Request r) {
		User user = authorized(r);
		if (user == null || !user.email.equalsIgnoreCase(String.valueOf(field(r.json, "user", "email")))
				|| !user.password.equals(field(r.json, "user", "current_password"))) {
			return fail();
		}
		String password = field(r.json, "user", "password");
		if (password == null || password.length() < 8 || !password.equals(field(r.json, "user", "password_confirmation"))) {
			return fail();
		}
		user.password = password;
		return ok();
	}

	private JsonObject validToken(Backend.Request r) {
		Long id = tokens.get(r.param("auth_token"));
		return id != null && String.valueOf(id).equals(r.param("user_id")) ? ok() : fail();
	}

	private JsonObject updateProfile(Backend.Request r) {
		User user = authorized(r);
		if (user == null) {
			return fail();
		}
		user.firstName = r.param("firstname");
		user.lastName = r.param("lastname");
		user.sex = number(r.param("sex"));
		user.phone = r.param("phone");
		user.dob = isoDate(r.param("dob"));
		user.updatedAt = now();
		return ok(user.view());
	}

	private JsonObject uploadAvatar(Backend.Request r) {
		User user = authorized(r);
		byte[] avatar = r.files.get("avatar");
		if (user == null || avatar == null) {
			return fail();
		}
		user.avatar = saveImage(avatar);
		return ok();
	}

	private JsonObject dashboard(Backend.Request r) {
		User user = authorized(r);
		if (user == null) {
			return fail();
		}
		long id = user.id;
		JsonObject d = new JsonObject();
		d.addProperty("num_like", String.valueOf(likes.stream().filter(v -> v.userId == id).count()));
		d.addProperty("num_checkin", String.valueOf(checkins.stream().filter(v -> v.userId == id).count()));
		d.addProperty("num_review", String.valueOf(reviews.values().stream().filter(v -> v.userId == id).count()));
		d.addProperty("num_question", String.valueOf(questions.values().stream().filter(q -> q.userId == id).count()));
		d.addProperty("num_answer", String.valueOf(answers.values().stream().filter(a -> a.userId == id).count()));
		d.addProperty("num_activity", String.valueOf(activities.stream().filter(a -> a.ownerId == id).count()));
		d.addProperty("num_album", String.valueOf(albums.values().stream().filter(a -> a.userId == id).mapToInt(a -> a.images.size()).sum()));
		d.addProperty("num_point", String.valueOf(user.points()));
		return ok(d);
	}

	private JsonObject registerDevice(Backend.Request r) {
		User user = authorized(r);
		String registration = r.param("registeration_id");
		if (user == null || registration == null || registration.isEmpty()) {
			return fail();
		}
		user.registrationId = registration;
		return ok();
	}

	/**
	 * With a token, what the user did or what was done to the user's things; without, everyone's.
	 */
	private JsonObject activities(Backend.Request r) {
		User user = authorized(r);
		List<Activity> list = new ArrayList<>(activities);
		if (user != null) {
			list.removeIf(a -> a.ownerId != user.id && a.recipientId != user.id);
		}
		Collections.reverse(list);
		JsonArray data = new JsonArray();
		for (Activity a : page(list, r)) {
			data.add(a.view());
		}
		return ok(data);
	}

	private JsonObject report(Backend.Request r) {
		User user = authorized(r);
		if (user == null || r.param("report_action_id") == null) {
			return fail();
		}
		JsonObject report = r.json.deepCopy();
		report.remove("auth_token");
		reports.add(report);
		return ok();
	}

	// ---------------------------------------------------------------- places

	private JsonObject placeDetail(long id, Backend.Request r) {
		Place place = places.get(id);
		return place == null ? fail() : ok(place.view(this, optionalUser(r)));
	}

	private JsonObject placeList(Backend.Request r) {
		String order = String.valueOf(r.param("order_by"));
		List<Place> list = new ArrayList<>(places.values());
		if (!order.equals("near_by") && r.param("city_id") != null) {
			long city = number(r.param("city_id"));
			list.removeIf(p -> p.cityId() != city);
		}
		sortPlaces(list, order, r);
		return placePage(list, r);
	}

	private JsonObject placeSearch(Backend.Request r, boolean mining) {
		List<Place> list = new ArrayList<>(places.values());
		long city = number(r.param("city_id"));
		if (city != 0) {
			list.removeIf(p -> p.cityId() != city);
		}
		filterIds(list, r.param("district_ids"), p -> ids(p.fields.get("district_id")));
		filterIds(list, r.param("category_ids"), p -> ids(p.fields.get("categories")));
		filterIds(list, r.param("purpose_ids"), p -> ids(p.fields.get("purposes")));
		filterIds(list, r.param("cuisine_ids"), p -> ids(p.fields.get("cuisines")));
		filterIds(list, r.param("dish_ids"), p -> ids(p.fields.get("dishes")));
		filterIds(list, r.param("dinning_ids"), p -> ids(p.fields.get("dinings")));
		filterIds(list, r.param("property_ids"), p -> ids(p.fields.get("properties")));
		long min = number(r.param("min_price"));
		long max = number(r.param("max_price"));
		if (max > 0) {
			list.removeIf(p -> p.fields.get("max_price").getAsLong() < min || p.fields.get("min_price").getAsLong() > max);
		}
		String text = r.param("text");
		if (text != null && !text.trim().isEmpty()) {
			list.removeIf(p -> !matches(text, mining, p.searchText(this, mining)));
		}
		sortPlaces(list, String.valueOf(r.param("order_by")), r);
		return placePage(list, r);
	}

	private void sortPlaces(List<Place> list, String order, Backend.Request r) {
		Comparator<Place> byDate = Comparator.comparingLong(p -> -p.createdAt);
		switch (order) {
		case "rating":
			list.sort(Comparator.<Place>comparingDouble(p -> -p.rating(this)).thenComparing(byDate));
			break;
		case "like":
			list.sort(Comparator.<Place>comparingLong(p -> -countOf(likes, p.id)).thenComparing(byDate));
			break;
		case "review":
			list.sort(Comparator.<Place>comparingLong(p -> -p.reviews(this).size()).thenComparing(byDate));
			break;
		case "today":
			long since = now() - 24L * 3600 * 1000;
			list.sort(Comparator.<Place>comparingLong(p -> -activities.stream()
					.filter(a -> a.placeId == p.id && a.time >= since).count()).thenComparing(byDate));
			break;
		case "near_by":
			double lat = decimal(r.param("latitude"));
			double lng = decimal(r.param("longitude"));
			list.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.fields.get("latitude").getAsDouble(),
					p.fields.get("longitude").getAsDouble())));
			break;
		default:
			list.sort(byDate);
		}
	}

	private JsonObject placePage(List<Place> list, Backend.Request r) {
		User user = optionalUser(r);
		JsonArray data = new JsonArray();
		for (Place p : page(list, r)) {
			data.add(p.view(this, user));
		}
		return ok(data);
	}

	private JsonObject suggest(Backend.Request r) {
		User user = authorized(r);
		if (user == null || r.param("title") == null || r.param("title").isEmpty()) {
			return fail();
		}
		JsonObject suggestion = r.json.deepCopy();
		suggestion.remove("auth_token");
		suggestion.addProperty("id", ++nextId);
		suggestions.add(suggestion);
		return ok(suggestion);
	}

	/**
	 * Likes the place, or takes the like back when the user liked it already.
	 */
	private JsonObject likePlace(Backend.Request r) {
		User user = authorized(r);
		Place place = places.get(number(r.param("place_id")));
		if (user == null || place == null) {
			return fail();
		}
		if (!likes.removeIf(v -> v.userId == user.id && v.placeId == place.id)) {
			likes.add(new Visit(++nextId, user.id, place.id, now()));
			record(user.id, 0, "place.liked", place);
		}
		return ok();
	}

	private JsonObject checkIn(Backend.Request r) {
		User user = authorized(r);
		Place place = places.get(number(r.param("place_id")));
		if (user == null || place == null) {
			return fail();
		}
		Album album = newAlbum(user.id, "Check-in " + place.title());
		Visit visit = new Visit(++nextId, user.id, place.id, now());
		visit.content = r.param("content");
		checkins.add(visit);
		record(user.id, 0, "place.checked_in", place);
		JsonObject checkin = new JsonObject();
		checkin.addProperty("id", visit.id);
		checkin.addProperty("user_album_id", album.id);
		checkin.addProperty("content", visit.content);
		checkin.addProperty("place_id", place.id);
		JsonObject data = new JsonObject();
		data.add("checkin", checkin);
		return ok(data);
	}

	private JsonObject myVisits(Backend.Request r, List<Visit> visits) {
		User user = authorized(r);
		if (user == null) {
			return fail();
		}
		List<Visit> mine = new ArrayList<>();
		for (Visit v : visits) {
			if (v.userId == user.id) {
				mine.add(0, v);
			}
		}
		JsonArray data = new JsonArray();
		for (Visit v : page(mine, r)) {
			JsonObject o = new JsonObject();
			o.addProperty("id", v.id);
			o.addProperty("user_id", v.userId);
			o.addProperty("created_at", format(v.time));
			o.add("place", places.get(v.placeId).view(this, user));
			data.add(o);
		}
		return ok(data);
	}

	/**
	 * Images for a check-in's album (album_id), or for the user's review of a place
	 * (album_type "review", with the place in place_id).
	 */
	private JsonObject uploadImages(Backend.Request r) {
		User user = authorized(r);
		if (user == null) {
			return fail();
		}
		Album album;
		if ("review".equals(r.param("album_type"))) {
			Review review = reviewOf(user.id, number(r.param("place_id")));
			if (review == null) {
				return fail();
			}
			album = albums.get(review.albumId);
		} else {
			album = albums.get(number(r.param("album_id")));
			if (album == null || album.userId != user.id) {
				return fail();
			}
		}
		for (int i = 1; r.files.containsKey("image" + i); i++) {
			album.images.add(saveImage(r.files.get("image" + i)));
		}
		return ok();
	}

	// ---------------------------------------------------------------- reviews

	private JsonObject reviewList(Backend.Request r) {
		long place = number(r.param("place_id"));
		List<Review> list = new ArrayList<>();
		for (Review review : reviews.values()) {
			if (review.placeId == place) {
				list.add(0, review);
			}
		}
		if (r.param("per_page") != null) {
			list = list.subList(0, Math.min(list.size(), (int) number(r.param("per_page"))));
		} else {
			list = page(list, r);
		}
		if (list.isEmpty() && r.param("per_page") != null) {
			return fail();
		}
		JsonArray data = new JsonArray();
		for (Review review : list) {
			data.add(review.view(this));
		}
		return ok(data);
	}

	private JsonObject myReviews(Backend.Request r) {
		User user = authorized(r);
		if (user == null) {
			return fail();
		}
		List<Review> list = new ArrayList<>();
		for (Review review : reviews.values()) {
			if (review.userId == user.id) {
				list.add(0, review);
			}
		}
		JsonArray data = new JsonArray();
		for (Review review : page(list, r)) {
			data.add(review.view(this));
		}
		return ok(data);
	}

	private JsonObject addReview(Backend.Request r) {
		User user = authorized(r);
		Place place = places.get(number(r.param("place_id")));
		if (user == null || place == null || reviewOf(user.id, place.id) != null) {
			return fail();
		}
		Review review = new Review();
		review.id = ++nextId;
		review.userId = user.id;
		review.placeId = place.id;
		review.albumId = newAlbum(user.id, "Đánh giá " + place.title()).id;
		scores(review, r);
		reviews.put(review.id, review);
		record(user.id, 0, "place.reviewed", place);
		return ok();
	}

	private JsonObject editReview(Backend.Request r) {
		User user = authorized(r);
		Review review = reviews.get(number(r.param("review_id")));
		if (user == null || review == null || review.userId != user.id) {
			return fail();
		}
		scores(review, r);
		return ok();
	}

	private void scores(Review review, Backend.Request r) {
		review.content = r.param("content");
		review.product = (int) number(r.param("product_point"));
		review.serving = (int) number(r.param("serving_point"));
		review.price = (int) number(r.param("price_point"));
		review.space = (int) number(r.param("space_point"));
		review.updatedAt = now();
	}

	private JsonObject deleteReview(Backend.Request r) {
		User user = authorized(r);
		Review review = reviews.get(number(r.param("review_id")));
		if (user == null || review == null || review.userId != user.id) {
			return fail();
		}
		reviews.remove(review.id);
		albums.remove(review.albumId);
		return ok();
	}

	Review reviewOf(long userId, long placeId) {
		for (Review review : reviews.values()) {
			if (review.userId == userId && review.placeId == placeId) {
				return review;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- questions

	private JsonObject questionList(Backend.Request r) {
		String order = String.valueOf(r.param("order_by"));
		List<Question> list = new ArrayList<>(questions.values());
		if ("weekly".equals(r.param("list_type"))) {
			long since = now() - 7L * 24 * 3600 * 1000;
			list.removeIf(q -> q.createdAt < since);
		}
		if (order.equals("unanswered")) {
			list.removeIf(q -> q.answerCount(this) > 0);
		}
		sortQuestions(list, order, r);
		return questionPage(list, r);
	}

	private JsonObject questionsOf(Backend.Request r, boolean answered) {
		User user = authorized(r);
		if (user == null) {
			return fail();
		}
		List<Question> list = new ArrayList<>();
		for (Question q : questions.values()) {
			if (answered ? q.answeredBy(this, user.id) : q.userId == user.id) {
				list.add(q);
			}
		}
		sortQuestions(list, "date", r);
		return questionPage(list, r);
	}

	private JsonObject questionSearch(Backend.Request r, boolean mining) {
		List<Question> list = new ArrayList<>(questions.values());
		long city = number(r.param("city_id"));
		if (city != 0) {
			list.removeIf(q -> q.cityId != city);
		}
		Set<Long> districts = ids(r.param("district_ids"));
		if (!districts.isEmpty()) {
			list.removeIf(q -> Collections.disjoint(q.districts, districts));
		}
		Set<Long> purposes = ids(r.param("purpose_ids"));
		if (!purposes.isEmpty()) {
			list.removeIf(q -> Collections.disjoint(q.purposes, purposes));
		}
		String text = r.param("text");
		if (text != null && !text.trim().isEmpty()) {
			list.removeIf(q -> !matches(text, mining, q.title + " " + q.content));
		}
		sortQuestions(list, String.valueOf(r.param("order_by")), r);
		return questionPage(list, r);
	}

	private void sortQuestions(List<Question> list, String order, Backend.Request r) {
		Comparator<Question> byDate = Comparator.comparingLong(q -> -q.createdAt);
		switch (order) {
		case "most_liked":
			list.sort(Comparator.<Question>comparingInt(q -> -q.likes.size()).thenComparing(byDate));
			break;
		case "most_answered":
			list.sort(Comparator.<Question>comparingLong(q -> -q.answerCount(this)).thenComparing(byDate));
			break;
		case "near_by":
			double lat = decimal(r.param("latitude"));
			double lng = decimal(r.param("longitude"));
			list.sort(Comparator.comparingDouble(q -> {
				JsonObject where = q.districts.isEmpty() ? lookup("cities", q.cityId) : lookup("districts", q.districts.get(0));
				return where == null ? Double.MAX_VALUE
						: distance(lat, lng, where.get("latitude").getAsDouble(), where.get("longitude").getAsDouble());
			}));
			break;
		default:
			list.sort(byDate);
		}
	}

	private JsonObject questionPage(List<Question> list, Backend.Request r) {
		User user = optionalUser(r);
		JsonArray data = new JsonArray();
		for (Question q : page(list, r)) {
			data.add(q.view(this, user));
		}
		return ok(data);
	}

	private JsonObject questionView(Backend.Request r) {
		Question q = questions.get(number(r.param("question_id")));
		return q == null ? fail() : ok(q.view(this, optionalUser(r)));
	}

	private JsonObject saveQuestion(Backend.Request r, Question q) {
		User user = authorized(r);
		String title = r.param("title");
		String content = r.param("content");
		if (user == null || title == null || title.length() < 25 || content == null || content.length() < 50) {
			return fail();
		}
		boolean multiple = Boolean.parseBoolean(r.param("is_multiple_choices"));
		List<Long> choices = new ArrayList<>(ids(r.param("choices")));
		if (multiple && (choices.size() < 2 || choices.size() > 4)) {
			return fail();
		}
		if (q == null) {
			q = new Question();
			q.id = ++nextId;
			q.userId = user.id;
			q.createdAt = now();
			questions.put(q.id, q);
			record(user.id, 0, "question.created", q);
		}
		q.title = title;
		q.content = content;
		q.cityId = number(r.param("city_id"));
		q.districts = new ArrayList<>(ids(r.param("districts")));
		q.purposes = new ArrayList<>(ids(r.param("purposes")));
		q.multiple = multiple;
		if (multiple) {
			Map<Long, Choice> kept = new LinkedHashMap<>();
			for (long placeId : choices) {
				Choice choice = q.choices.getOrDefault(placeId, new Choice(++nextId, placeId));
				kept.put(placeId, choice);
			}
			q.choices = kept;
		} else {
			q.choices = new LinkedHashMap<>();
		}
		return ok();
	}

	private JsonObject updateQuestion(Backend.Request r) {
		User user = authorized(r);
		Question q = questions.get(number(r.param("question_id")));
		if (user == null || q == null || q.userId != user.id) {
			return fail();
		}
		return saveQuestion(r, q);
	}

	private JsonObject deleteQuestion(Backend.Request r) {
		User user = authorized(r);
		Question q = questions.get(number(r.param("question_id")));
		if (user == null || q == null || q.userId != user.id) {
			return fail();
		}
		questions.remove(q.id);
		answers.values().removeIf(a -> a.questionId == q.id);
		activities.removeIf(a -> a.questionId == q.id);
		return ok();
	}

	private JsonObject likeQuestion(Backend.Request r, boolean like) {
		User user = authorized(r);
		Question q = questions.get(number(r.param("question_id")));
		if (user == null || q == null || q.likes.contains(user.id) == like) {
			return fail();
		}
		if (like) {
			q.likes.add(user.id);
			record(user.id, q.userId, "question.liked", q);
		} else {
			q.likes.remove(user.id);
		}
		return ok();
	}

	private JsonObject closeQuestion(Backend.Request r) {
		User user = authorized(r);
		Question q = questions.get(number(r.param("question_id")));
		if (user == null || q == null || q.userId != user.id || q.closed) {
			return fail();
		}
		q.closed = true;
		record(user.id, 0, "question.closed", q);
		return ok();
	}

	/**
	 * Votes for a choice, each on its own as the app's check boxes do; voting again for the same
	 * choice takes the vote back.
	 */
	private JsonObject voteChoice(Backend.Request r) {
		User user = authorized(r);
		long choiceId = number(r.param("question_choice_id"));
		for (Question q : questions.values()) {
			for (Choice choice : q.choices.values()) {
				if (choice.id == choiceId) {
					if (user == null || q.closed) {
						return fail();
					}
					if (!choice.voters.remove(user.id)) {
						choice.voters.add(user.id);
						record(user.id, q.userId, "question.voted", q);
					}
					return ok();
				}
			}
		}
		return fail();
	}

	// ---------------------------------------------------------------- answers

	private JsonObject answerList(Backend.Request r) {
		long question = number(r.param("question_id"));
		if (!questions.containsKey(question)) {
			return fail();
		}
		User user = optionalUser(r);
		List<Answer> list = new ArrayList<>();
		for (Answer a : answers.values()) {
			if (a.questionId == question) {
				list.add(a);
			}
		}
		list.sort(Comparator.<Answer>comparingInt(a -> a.right ? 0 : 1).thenComparingInt(a -> -a.votes.size())
				.thenComparingLong(a -> a.createdAt));
		JsonArray data = new JsonArray();
		for (Answer a : page(list, r)) {
			data.add(a.view(this, user));
		}
		return ok(data);
	}

	private JsonObject saveAnswer(Backend.Request r, Answer a) {
		User user = authorized(r);
		String content = r.param("content");
		if (user == null || content == null || content.trim().isEmpty()) {
			return fail();
		}
		if (a == null) {
			Question q = questions.get(number(r.param("question_id")));
			if (q == null || q.closed) {
				return fail();
			}
			a = new Answer();
			a.id = ++nextId;
			a.questionId = q.id;
			a.userId = user.id;
			a.createdAt = now();
			answers.put(a.id, a);
			record(user.id, q.userId, "question.answered", q);
		}
		a.content = content;
		a.places = new ArrayList<>(ids(r.param("places")));
		return ok();
	}

	private JsonObject editAnswer(Backend.Request r) {
		User user = authorized(r);
		Answer a = answers.get(number(r.param("answer_id")));
		if (user == null || a == null || a.userId != user.id) {
			return fail();
		}
		return saveAnswer(r, a);
	}

	private JsonObject deleteAnswer(Backend.Request r) {
		User user = authorized(r);
		Answer a = answers.get(number(r.param("answer_id")));
		if (user == null || a == null || a.userId != user.id) {
			return fail();
		}
		answers.remove(a.id);
		return ok();
	}

	/**
	 * Votes for an answer, or takes the vote back; nobody votes for their own answer.
	 */
	private JsonObject voteAnswer(Backend.Request r) {
		User user = authorized(r);
		Answer a = answers.get(number(r.param("answer_id")));
		if (user == null || a == null || a.userId == user.id) {
			return fail();
		}
		if (!a.votes.remove(user.id)) {
			a.votes.add(user.id);
		}
		return ok();
	}

	/**
	 * Only the question's owner marks, and only once per question.
	 */
	private JsonObject markAnswer(Backend.Request r) {
		User user = authorized(r);
		Answer a = answers.get(number(r.param("answer_id")));
		Question q = a == null ? null : questions.get(a.questionId);
		if (user == null || q == null || q.userId != user.id || q.marked) {
			return fail();
		}
		a.right = true;
		q.marked = true;
		record(user.id, a.userId, "question.found_answer", q);
		return ok();
	}

	// ---------------------------------------------------------------- helpers

	private User newUser(String email, String password) {
		User user = new User();
		user.id = ++nextId;
		user.email = email;
		user.password = password;
		user.createdAt = user.updatedAt = now();
		user.store = this;
		users.put(user.id, user);
		return user;
	}

	User findByEmail(String email) {
		if (email == null || email.isEmpty()) {
			return null;
		}
		for (User user : users.values()) {
			if (user.email.equalsIgnoreCase(email)) {
				return user;
			}
		}
		return null;
	}

	private User findByOAuth(String provider, String uid) {
		for (User user : users.values()) {
			if (uid != null && uid.equals(user.uid) && String.valueOf(provider).equals(user.provider)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * The user of the call's auth token, or null without a valid one.
	 */
	User optionalUser(Backend.Request r) {
		Long id = tokens.get(r.param("auth_token"));
		return id == null ? null : users.get(id);
	}

	private User authorized(Backend.Request r) {
		return optionalUser(r);
	}

	private Album newAlbum(long userId, String title) {
		Album album = new Album();
		album.id = ++nextId;
		album.userId = userId;
		album.title = title;
		albums.put(album.id, album);
		return album;
	}

	private String saveImage(byte[] data) {
		String name = "img" + (++nextId) + ".jpg";
		images.put(name, data);
		return IMAGE_HOST + name;
	}

	private void record(long ownerId, long recipientId, String action, Object target) {
		Activity a = new Activity();
		a.id = ++nextId;
		a.ownerId = ownerId;
		a.recipientId = recipientId;
		a.action = action;
		a.time = now();
		a.store = this;
		if (target instanceof Place) {
			a.placeId = ((Place) target).id;
		} else {
			a.questionId = ((Question) target).id;
		}
		activities.add(a);
	}

	long countOf(List<Visit> visits, long placeId) {
		return visits.stream().filter(v -> v.placeId == placeId).count();
	}

	JsonObject lookup(String kind, long id) {
		for (JsonElement e : seed.getAsJsonArray(kind)) {
			if (e.getAsJsonObject().get("id").getAsLong() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	JsonArray lookups(String kind, JsonElement ids) {
		JsonArray out = new JsonArray();
		for (long id : ids(ids)) {
			JsonObject o = lookup(kind, id);
			if (o != null) {
				out.add(o);
			}
		}
		return out;
	}

	<T> List<T> page(List<T> list, Backend.Request r) {
		int page = Math.max(1, (int) number(r.param("page")));
		int from = (page - 1) * PAGE_SIZE;
		if (from >= list.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
	}

	/**
	 * Ids sent as a JSON array, a number or text such as "[1, 2]", which is how the app writes an
	 * id list into a query or a JSON field.
	 */
	static Set<Long> ids(Object value) {
		Set<Long> ids = new java.util.LinkedHashSet<>();
		if (value == null) {
			return ids;
		}
		Matcher m = Pattern.compile("\\d+").matcher(value.toString());
		while (m.find()) {
			ids.add(Long.parseLong(m.group()));
		}
		return ids;
	}

	private static void filterIds(List<Place> list, String wanted, java.util.function.Function<Place, Set<Long>> of) {
		Set<Long> ids = ids(wanted);
		if (!ids.isEmpty()) {
			list.removeIf(p -> Collections.disjoint(of.apply(p), ids));
		}
	}

	/**
	 * Search matches the whole text; mining, the suggestions, matches any of its words. Both
	 * ignore case and Vietnamese accents.
	 */
	static boolean matches(String text, boolean anyWord, String in) {
		String haystack = plain(in);
		String needle = plain(text).trim();
		if (!anyWord) {
			return haystack.contains(needle);
		}
		for (String word : needle.split("\\s+")) {
			if (word.length() > 1 && haystack.contains(word)) {
				return true;
			}
		}
		return false;
	}

	static String plain(String s) {
		String folded = Normalizer.normalize(String.valueOf(s), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return folded.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
	}

	static String field(JsonObject json, String object, String name) {
		if (!json.has(object) || !json.get(object).isJsonObject()) {
			return null;
		}
		JsonElement value = json.getAsJsonObject(object).get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	static long number(String s) {
		try {
			return s == null ? 0 : (long) Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double decimal(String s) {
		try {
			return s == null ? 0 : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * A clock that never repeats a millisecond, so "newest first" is never a tie.
	 */
	private long now() {
		clock = Math.max(clock + 1, System.currentTimeMillis());
		return clock;
	}

	/**
	 * A birth date sent as dd/MM/yyyy or yyyy-MM-dd, kept as yyyy-MM-dd; anything else is dropped.
	 */
	static String isoDate(String s) {
		for (String pattern : new String[] { "yyyy-MM-dd", "dd/MM/yyyy" }) {
			try {
				SimpleDateFormat in = new SimpleDateFormat(pattern);
				in.setLenient(false);
				return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(String.valueOf(s)));
			} catch (java.text.ParseException e) {
				// try the next form
			}
		}
		return "";
	}

	static String format(long time) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(time));
	}

	private static long parseTime(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(s).getTime();
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(s, e);
		}
	}

	// ---------------------------------------------------------------- records

	static final class User {
		Store store;
		long id;
		String email = "", password = "", firstName = "", lastName = "", phone = "", dob = "", avatar = "";
		long sex;
		String uid, provider, registrationId;
		long createdAt, updatedAt;

		/**
		 * Ten points a question, five an answer and a review, twenty a right answer.
		 */
		int points() {
			int points = 0;
			for (Question q : store.questions.values()) {
				points += q.userId == id ? 10 : 0;
			}
			for (Answer a : store.answers.values()) {
				points += a.userId == id ? (a.right ? 25 : 5) : 0;
			}
			for (Review r : store.reviews.values()) {
				points += r.userId == id ? 5 : 0;
			}
			return points;
		}

		JsonObject view() {
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("email", email);
			o.addProperty("firstname", firstName);
			o.addProperty("lastname", lastName);
			o.addProperty("sex", sex);
			o.addProperty("dob", dob);
			o.addProperty("phone", phone);
			o.addProperty("avatar", avatar);
			o.addProperty("is_banned", false);
			o.addProperty("points", points());
			o.addProperty("uid", uid);
			o.addProperty("provider", provider);
			o.addProperty("created_at", format(createdAt));
			o.addProperty("updated_at", format(updatedAt));
			return o;
		}
	}

	static final class Place {
		long id;
		long createdAt;
		JsonObject fields;

		long cityId() {
			return fields.get("city_id").getAsLong();
		}

		String title() {
			return fields.get("title").getAsString();
		}

		List<Review> reviews(Store s) {
			List<Review> list = new ArrayList<>();
			for (Review r : s.reviews.values()) {
				if (r.placeId == id) {
					list.add(r);
				}
			}
			return list;
		}

		double rating(Store s) {
			return reviews(s).stream().mapToDouble(Review::average).average().orElse(0);
		}

		String searchText(Store s, boolean mining) {
			String text = title() + " " + fields.get("street").getAsString();
			if (mining) {
				text += " " + fields.get("description").getAsString();
				for (String kind : new String[] { "categories", "cuisines", "dishes", "dinings", "properties", "purposes" }) {
					for (JsonElement e : s.lookups(kind, fields.get(kind))) {
						text += " " + e.getAsJsonObject().get("description").getAsString();
					}
				}
			}
			return text;
		}

		JsonObject view(Store s, User user) {
			JsonObject o = new JsonObject();
			for (String key : new String[] { "id", "title", "street", "description", "phone", "open_time", "close_time",
					"min_price", "max_price", "has_park", "is_sale_off", "latitude", "longitude", "day_off", "direction_guide" }) {
				o.add(key, fields.get(key));
			}
			o.addProperty("place_id", id);
			o.addProperty("origin_image", fields.has("origin_image") ? fields.get("origin_image").getAsString() : "");
			o.addProperty("thumbnail", fields.has("thumbnail") ? fields.get("thumbnail").getAsString() : "");
			o.add("district", s.lookup("districts", fields.get("district_id").getAsLong()));
			o.add("city", s.lookup("cities", cityId()));
			o.add("categories", s.lookups("categories", fields.get("categories")));
			o.add("cuisines", s.lookups("cuisines", fields.get("cuisines")));
			o.add("dishes", s.lookups("dishes", fields.get("dishes")));
			o.add("dinings", s.lookups("dinings", fields.get("dinings")));
			o.add("properties", s.lookups("properties", fields.get("properties")));
			o.add("purposes", s.lookups("purposes", fields.get("purposes")));
			List<Review> reviews = reviews(s);
			o.addProperty("count_like", s.countOf(s.likes, id));
			o.addProperty("count_check_in", s.countOf(s.checkins, id));
			o.addProperty("count_reviews", reviews.size());
			o.addProperty("ave_rating", round(rating(s)));
			o.addProperty("product_point", round(reviews.stream().mapToInt(r -> r.product).average().orElse(0)));
			o.addProperty("price_point", round(reviews.stream().mapToInt(r -> r.price).average().orElse(0)));
			o.addProperty("serving_point", round(reviews.stream().mapToInt(r -> r.serving).average().orElse(0)));
			o.addProperty("space_point", round(reviews.stream().mapToInt(r -> r.space).average().orElse(0)));
			o.addProperty("liked", user != null && s.likes.stream().anyMatch(v -> v.userId == user.id && v.placeId == id));
			o.addProperty("reviewed", user != null && s.reviewOf(user.id, id) != null);
			return o;
		}
	}

	static double round(double d) {
		return Math.round(d * 10) / 10.0;
	}

	static final class Visit {
		final long id, userId, placeId, time;
		String content;

		Visit(long id, long userId, long placeId, long time) {
			this.id = id;
			this.userId = userId;
			this.placeId = placeId;
			this.time = time;
		}
	}

	static final class Album {
		long id, userId;
		String title;
		final List<String> images = new ArrayList<>();

		JsonObject view() {
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("user_id", userId);
			o.addProperty("title", title);
			JsonArray list = new JsonArray();
			for (int i = 0; i < images.size(); i++) {
				JsonObject image = new JsonObject();
				image.addProperty("id", id * 100 + i);
				image.addProperty("origin", images.get(i));
				image.addProperty("medium", images.get(i));
				image.addProperty("thumb", images.get(i));
				list.add(image);
			}
			o.add("images", list);
			return o;
		}
	}

	static final class Review {
		long id, userId, placeId, albumId, updatedAt;
		String content;
		int product, serving, price, space;

		double average() {
			return (product + serving + price + space) / 4.0;
		}

		JsonObject view(Store s) {
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("place_id", placeId);
			o.addProperty("content", content);
			o.addProperty("ave_rating", round(average()));
			o.addProperty("product_point", product);
			o.addProperty("serving_point", serving);
			o.addProperty("price_point", price);
			o.addProperty("space_point", space);
			o.addProperty("updated_at", format(updatedAt));
			o.add("user", s.users.get(userId).view());
			Album album = s.albums.get(albumId);
			if (album != null) {
				o.add("album", album.view());
			}
			return o;
		}
	}

	static final class Choice {
		final long id, placeId;
		final Set<Long> voters = new HashSet<>();

		Choice(long id, long placeId) {
			this.id = id;
			this.placeId = placeId;
		}
	}

	static final class Question {
		long id, userId, cityId, createdAt;
		String title, content;
		boolean multiple, closed, marked;
		List<Long> districts = new ArrayList<>(), purposes = new ArrayList<>();
		Map<Long, Choice> choices = new LinkedHashMap<>();
		final Set<Long> likes = new HashSet<>();

		long answerCount(Store s) {
			return s.answers.values().stream().filter(a -> a.questionId == id).count();
		}

		boolean answeredBy(Store s, long user) {
			return s.answers.values().stream().anyMatch(a -> a.questionId == id && a.userId == user);
		}

		JsonObject view(Store s, User user) {
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("title", title);
			o.addProperty("content", content);
			o.add("user", s.users.get(userId).view());
			o.addProperty("is_closed", closed);
			o.addProperty("is_mark_answered", marked);
			o.addProperty("is_user_liked", user != null && likes.contains(user.id));
			o.addProperty("is_user_answered", user != null && answeredBy(s, user.id));
			o.addProperty("num_of_likes", likes.size());
			o.addProperty("num_of_answers", answerCount(s));
			o.addProperty("created_at", format(createdAt));
			o.addProperty("city_id", cityId);
			o.add("city", s.lookup("cities", cityId));
			JsonArray districtList = new JsonArray();
			for (long d : districts) {
				districtList.add(s.lookup("districts", d));
			}
			o.add("districts", districtList);
			JsonArray purposeList = new JsonArray();
			for (long p : purposes) {
				purposeList.add(s.lookup("purposes", p));
			}
			o.add("purposes", purposeList);
			o.addProperty("is_multiple_choices", multiple);
			JsonArray choiceList = new JsonArray();
			for (Choice c : choices.values()) {
				JsonObject choice = new JsonObject();
				choice.addProperty("id", c.id);
				choice.add("place", s.places.get(c.placeId).view(s, user));
				choice.addProperty("is_user_voted", user != null && c.voters.contains(user.id));
				choice.addProperty("num_of_votes", c.voters.size());
				choiceList.add(choice);
			}
			o.add("choices", choiceList);
			return o;
		}
	}

	static final class Answer {
		long id, questionId, userId, createdAt;
		String content;
		boolean right;
		List<Long> places = new ArrayList<>();
		final Set<Long> votes = new HashSet<>();

		JsonObject view(Store s, User user) {
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("content", content);
			o.add("user", s.users.get(userId).view());
			o.addProperty("is_right_answer", right);
			o.addProperty("is_user_voted", user != null && votes.contains(user.id));
			o.addProperty("is_user_liked", user != null && votes.contains(user.id));
			o.addProperty("num_of_votes", votes.size());
			o.addProperty("created_at", format(createdAt));
			JsonArray placeList = new JsonArray();
			for (long p : places) {
				Place place = s.places.get(p);
				if (place != null) {
					placeList.add(place.view(s, user));
				}
			}
			o.add("places", placeList);
			o.add("choices", placeList);
			return o;
		}
	}

	static final class Activity {
		Store store;
		long id, ownerId, recipientId, placeId, questionId, time;
		String action;

		JsonObject view() {
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.add("owner", store.users.get(ownerId).view());
			User recipient = store.users.get(recipientId);
			if (recipient != null) {
				o.add("recipient", recipient.view());
			}
			o.addProperty("action", action);
			o.addProperty("created_at", format(time));
			JsonObject trackable = new JsonObject();
			if (placeId != 0) {
				trackable.addProperty("id", placeId);
				trackable.addProperty("title", store.places.get(placeId).title());
				o.addProperty("trackable_type", "Place");
			} else {
				Question q = store.questions.get(questionId);
				trackable.addProperty("id", questionId);
				trackable.addProperty("title", q == null ? "" : q.title);
				o.addProperty("trackable_type", "Question");
			}
			o.add("trackable", trackable);
			return o;
		}
	}
}
