/*
 * Models a place in two shapes that share one class. One is a record read from JSON through Gson
 * key mappings: names, ratings, counts, image links, a nested district and city, and tag lists.
 * The other is a set of search or submission values built by the constructors: price range,
 * coordinates, city id and lists of tag ids. Apart from price and coordinates, the two
 * constructors fill separate groups of fields and leave the rest at Java defaults. Every accessor
 * returns or stores the field itself, so a list handed out is the same object the Place holds, and
 * edits through it show up here.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Place implements Serializable{
	private static final long serialVersionUID = -5516382826843630305L;
	
	/**
	 * JSON key place_id lands here, while key id goes to placeId below, so a Place carries two
	 * separate ids; keep them apart when reading or setting either.
	 */
	@SerializedName("place_id")
	private long placeLikeId;
	/**
	 * Image fields hold raw strings from the server; nothing in this class resolves or checks
	 * them.
	 */
	@SerializedName("origin_image")
	private String originImage;
	@SerializedName("thumbnail")
	private String thumbnail;
	
	@SerializedName("id")
	private long placeId;
	@SerializedName("count_like")
	private int numberOfLike;
	@SerializedName("count_check_in")
	private int numberOfCheckin;
	/**
	 * These flags read as false when their key is absent from the JSON.
	 */
	@SerializedName("liked")
	private boolean isLiked;
	@SerializedName("reviewed")
	private boolean isReviewed;
	@SerializedName("count_reviews")
	private int numberOfReview;
	/**
	 * The average and the four point fields are floats taken as they arrive; nothing in this class
	 * computes the average from the points.
	 */
	@SerializedName("ave_rating")
	private float aveRating;
	
	@SerializedName("price_point")
	private float pricePoint;
	@SerializedName("product_point")
	private float productPoint;
	/**
	 * Key serving_point maps to servicePoint; the Java name differs from the JSON key, so match
	 * server data by the key.
	 */
	@SerializedName("serving_point")
	private float servicePoint;
	@SerializedName("space_point")
	private float spacePoint;
	
	/**
	 * Prices are whole numbers, and an absent key leaves 0.
	 */
	@SerializedName("max_price")
	private int maxPrice;
	@SerializedName("min_price")
	private int minPrice;
	/**
	 * Coordinates are boxed Double, so an absent key or a null argument leaves null rather than
	 * 0.0, and unboxing without a check throws NullPointerException; note that key longitude maps
	 * to field longtitude.
	 */
	@SerializedName("longitude")
	private Double longtitude;
	@SerializedName("latitude")
	private Double latitude;
	/**
	 * cityId and the id lists below carry no SerializedName, so Gson reads and writes them under
	 * their Java field names, such as cityId and districtsId.
	 */
	private Long cityId;
	/**
	 * The id lists start empty whenever a constructor runs; the first constructor then replaces
	 * them with the caller's lists, which may be null, while the second keeps the empty ones.
	 */
	private ArrayList<Long> districtsId = new ArrayList<Long>();
	private ArrayList<Long> categoryId = new ArrayList<Long>();
	private ArrayList<Long> purposeId = new ArrayList<Long>();
	private ArrayList<Long> cuisinId = new ArrayList<Long>();
	private ArrayList<Long> dishId = new ArrayList<Long>();
	private ArrayList<Long> diningId = new ArrayList<Long>();
	private ArrayList<Long> propertyId = new ArrayList<Long>();
	
	@SerializedName("title")
	private String placeName;
	@SerializedName("street")
	private String placeAddress;
	@SerializedName("description")
	private String placeDescription;
	@SerializedName("phone")
	private String placePhoneNumber;
	@SerializedName("open_time")
	private String openTime;
	@SerializedName("close_time")
	private String closeTime;
	@SerializedName("is_sale_off")
	private boolean isSaleOff;
	@SerializedName("has_park")
	private boolean hasPark;
	/**
	 * The nested district and city come from JSON; of the constructors, only the second sets
	 * district, and city is filled only by JSON or setCity.
	 */
	@SerializedName("district")
	private District district;
	@SerializedName("city")
	private City city;
	
	/**
	 * Builds the id-and-range form, storing the caller's list references without copying, so later
	 * edits by the caller show through this Place; placeName, district and the nested tag lists
	 * stay null.
	 */
	public Place(int minPrice, int maxPrice, Double longtitude, Double latitude, Long cityId,
			ArrayList<Long> districtsId, ArrayList<Long> categoryId, ArrayList<Long> purposeId, 
			ArrayList<Long> cuisinId, ArrayList<Long> dishId, ArrayList<Long> diningId, ArrayList<Long> propertyId) {
		super();
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.longtitude = longtitude;
		this.latitude = latitude;
		this.cityId = cityId;
		this.districtsId = districtsId;
		this.categoryId = categoryId;
		this.purposeId = purposeId;
		this.cuisinId = cuisinId;
		this.dishId = dishId;
		this.diningId = diningId;
		this.propertyId = propertyId;		
	}	
	
	/**
	 * Builds the descriptive form for entering a place's details; placeId and placeLikeId stay 0,
	 * counts and ratings stay 0, and cityId and city stay null.
	 */
	public Place(String placeName, String placeAddress,
			String placeDescription, String placePhoneNumber, String openTime,
			String closeTime, int minPrice, int maxPrice, boolean isSaleOff, 
			boolean hasPark, Double longtitude, Double latitude, District district) {
		super();
		this.placeName = placeName;
		this.placeAddress = placeAddress;
		this.placeDescription = placeDescription;
		this.placePhoneNumber = placePhoneNumber;
		this.openTime = openTime;
		this.closeTime = closeTime;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.isSaleOff = isSaleOff;
		this.hasPark = hasPark;
		this.longtitude = longtitude;
		this.latitude = latitude;
		this.district = district;
	}
	
	/**
	 * Nested tag objects read from JSON; unlike the id lists above, they have no initializer, so
	 * they are null after either constructor until JSON or a setter fills them.
	 */
	@SerializedName("categories")
	private ArrayList<Category> categories;
	@SerializedName("purposes")
	private ArrayList<Purpose> purposes;
	@SerializedName("cuisines")
	private ArrayList<Cuisin> cuisines;
	@SerializedName("dishes")
	private ArrayList<Dish> dishes;
	/**
	 * Day off and direction guide are free text from the server, kept exactly as sent.
	 */
	@SerializedName("day_off")
	private String dayOff;
	@SerializedName("direction_guide")
	private String directionGuide;
	@SerializedName("properties")
	private ArrayList<Property> properties;
	@SerializedName("dinings")
	private ArrayList<Dining> dinings;
	
	public float getAveRating() {
		return aveRating;
	}

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public ArrayList<Long> getCategoryId() {
		return categoryId;
	}

	public City getCity() {
		return city;
	}

	public Long getCityId() {
		return cityId;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public ArrayList<Long> getCuisinId() {
		return cuisinId;
	}

	public ArrayList<Cuisin> getCuisines() {
		return cuisines;
	}

	public String getDayOff() {
		return dayOff;
	}

	public ArrayList<Long> getDiningId() {
		return diningId;
	}

	public ArrayList<Dining> getDinings() {
		return dinings;
	}

	public String getDirectionGuide() {
		return directionGuide;
	}

	public ArrayList<Long> getDishId() {
		return dishId;
	}

	public ArrayList<Dish> getDishes() {
		return dishes;
	}

	public District getDistrict() {
		return district;
	}

	/**
	 * Returns the held list itself, so adding to it changes this Place; the other list getters
	 * work the same way.
	 */
	public ArrayList<Long> getDistrictsId() {
		return districtsId;
	}

	/**
	 * The boolean accessors use mixed naming (getIsSaleOff, hasPark, isLiked), so match each one
	 * by its exact name.
	 */
	public boolean getIsSaleOff() {
		return isSaleOff;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongtitude() {
		return longtitude;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public int getNumberOfCheckin() {
		return numberOfCheckin;
	}

	public int getNumberOfLike() {
		return numberOfLike;
	}

	public int getNumberOfReview() {
		return numberOfReview;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getOriginImage() {
		return originImage;
	}

	public String getPlaceAddress() {
		return placeAddress;
	}

	public String getPlaceDescription() {
		return placeDescription;
	}

	public long getPlaceId() {
		return placeId;
	}

	public long getPlaceLikeId() {
		return placeLikeId;
	}

	public String getPlaceName() {
		return placeName;
	}

	public String getPlacePhoneNumber() {
		return placePhoneNumber;
	}

	public float getPricePoint() {
		return pricePoint;
	}

	public float getProductPoint() {
		return productPoint;
	}

	public ArrayList<Property> getProperties() {
		return properties;
	}

	public ArrayList<Long> getPropertyId() {
		return propertyId;
	}

	public ArrayList<Long> getPurposeId() {
		return purposeId;
	}

	public ArrayList<Purpose> getPurposes() {
		return purposes;
	}

	public float getServicePoint() {
		return servicePoint;
	}

	public float getSpacePoint() {
		return spacePoint;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public boolean hasPark() {
		return hasPark;
	}

	public boolean isLiked() {
		return isLiked;
	}

	public boolean isReviewed() {
		return isReviewed;
	}

	public void setAveRating(float aveRating) {
		this.aveRating = aveRating;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}

	public void setCategoryId(ArrayList<Long> categoryId) {
		this.categoryId = categoryId;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public void setCuisinId(ArrayList<Long> cuisinId) {
		this.cuisinId = cuisinId;
	}

	public void setCuisines(ArrayList<Cuisin> cuisines) {
		this.cuisines = cuisines;
	}

	public void setDayOff(String dayOff) {
		this.dayOff = dayOff;
	}

	public void setDiningId(ArrayList<Long> diningId) {
		this.diningId = diningId;
	}

	public void setDinings(ArrayList<Dining> dinings) {
		this.dinings = dinings;
	}

	public void setDirectionGuide(String directionGuide) {
		this.directionGuide = directionGuide;
	}

	public void setDishId(ArrayList<Long> dishId) {
		this.dishId = dishId;
	}

	public void setDishes(ArrayList<Dish> dishes) {
		this.dishes = dishes;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public void setDistrictsId(ArrayList<Long> districtsId) {
		this.districtsId = districtsId;
	}

	public void setHasPark(boolean hasPark) {
		this.hasPark = hasPark;
	}

	public void setIsLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	public void setIsSaleOff(boolean isSaleOff) {
		this.isSaleOff = isSaleOff;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongtitude(Double longtitude) {
		this.longtitude = longtitude;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public void setNumberOfCheckin(int numberOfCheckin) {
		this.numberOfCheckin = numberOfCheckin;
	}

	/**
	 * Counts are plain setters; nothing here keeps them in step with isLiked or isReviewed.
	 */
	public void setNumberOfLike(int numberOfLike) {
		this.numberOfLike = numberOfLike;
	}

	public void setNumberOfReview(int numberOfReview) {
		this.numberOfReview = numberOfReview;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setOriginImage(String originImage) {
		this.originImage = originImage;
	}

	public void setPlaceAddress(String placeAddress) {
		this.placeAddress = placeAddress;
	}

	public void setPlaceDescription(String placeDescription) {
		this.placeDescription = placeDescription;
	}

	/**
	 * Sets the id read from key id; setPlaceLikeId sets the separate place_id value.
	 */
	public void setPlaceId(long placeId) {
		this.placeId = placeId;
	}

	public void setPlaceLikeId(long placeLikeId) {
		this.placeLikeId = placeLikeId;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public void setPlacePhoneNumber(String placePhoneNumber) {
		this.placePhoneNumber = placePhoneNumber;
	}

	public void setPricePoint(float pricePoint) {
		this.pricePoint = pricePoint;
	}

	public void setProductPoint(float productPoint) {
		this.productPoint = productPoint;
	}

	public void setProperties(ArrayList<Property> properties) {
		this.properties = properties;
	}

	public void setPropertyId(ArrayList<Long> propertyId) {
		this.propertyId = propertyId;
	}

	public void setPurposeId(ArrayList<Long> purposeId) {
		this.purposeId = purposeId;
	}

	public void setPurposes(ArrayList<Purpose> purposes) {
		this.purposes = purposes;
	}

	public void setReviewed(boolean isReviewed) {
		this.isReviewed = isReviewed;
	}

	public void setServicePoint(float servicePoint) {
		this.servicePoint = servicePoint;
	}

	public void setSpacePoint(float spacePoint) {
		this.spacePoint = spacePoint;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
