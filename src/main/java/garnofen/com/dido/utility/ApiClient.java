package garnofen.com.dido.utility;

import b.a.a.x;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Api for http request
 */
public class ApiClient {
	/**
	 * Each call builds its own client from timeOut, so the timeout applies to this request only.
	 */
	private static String executeRequest(b.a.a.b.a.h request, int timeOut) throws IOException{
        // Prepare a request object
        b.a.a.f.b.j httpclient = new b.a.a.f.b.j(getParams(timeOut));
        InputStream stream = httpclient.a(request).b().f();
		String output = readStream(stream);
		stream.close();
        return output;
	}

	/**
	 * Decodes the body as UTF-8 and always closes the stream. On a read error, the text read so
	 * far is returned instead of an exception.
	 */
	private static String readStream(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line gets "\n", so "\r\n" endings become "\n" and non-empty output ends
				// with one: "a\r\nb" gives "a\nb\n".
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static String get(String url , b.a.a.e.a.h method){
		b.a.a.b.a.f request = new b.a.a.b.a.f(url);
		request.a(method);
		// Identify the client to the server
		request.b("X-Dido-Client-Version", "v1.0");
		request.b("X-Dido-Client-Type","Android");
        String output = "";
		try {
			// Fixed 30 second timeout. A failed request returns an empty string rather than
			// throwing.
			output = executeRequest(request,30000);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return output;
	}

    public static String postJson(String url, String token, b.a.a.e.g entity, int timeOut) throws IOException {
        b.a.a.b.a.f request = new b.a.a.b.a.f(url);
        request.b("Accept", "application/json");
        request.b("Content-Type","application/json");
        // Identify the client to the server
        request.b("X-Dido-Client-Version", "v1.0");
        request.b("X-Dido-Client-Type","Android");

        request.a(entity);
        return executeRequest(request,timeOut);
    }

    public static String getWithParams(String url, List<x> params, int timeOut) throws IOException {
        // A null list leaves the URL as it is. Otherwise the query starts with "?", so url must
        // not already hold one.
        if(params != null){
            url = url + buildQueryString(params);
        }
        b.a.a.b.a.d request = new b.a.a.b.a.d(url);
        request.b("Accept", "application/json");
        request.b("Content-Type","application/json");
        // Identify the client to the server
        request.b("X-Dido-Client-Version", "v1.0");
        request.b("X-Dido-Client-Type","Android");
        return executeRequest(request,timeOut);
    }

    /**
     * Parameters go into the URL, not the request body.
     */
    public static String postWithParams(String url, List<x> params, String token, int timeOut) throws IOException {
        if(params != null){
            url = url + buildQueryString(params);
        }
        b.a.a.b.a.b_2 request = new b.a.a.b.a.b_2(url);
        request.b("Accept", "application/json");
        request.b("Content-Type","application/json");
        // Identify the client to the server
        request.b("X-Dido-Client-Version", "v1.0");
        request.b("X-Dido-Client-Type","Android");
        return executeRequest(request,timeOut);
    }

    /**
     * Build query string from request params
     * @param params - request params
     * @return query string
     */
    public static String buildQueryString(List<x> params){
        String queryString = "";
        if(!params.isEmpty()){
            queryString = queryString + "?";

            for(x param :params){
                String urlParam ="";
                try {
                    // Only the part after "=" is URL-encoded, so the text before it must already
                    // be valid in a URL.
                    urlParam = urlParam + param.a()+ "=" + URLEncoder.encode(param.b(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // After "?" alone the length is 1, so only the first parameter skips the "&". Two
                // parameters give "?a=1&b=x+y".
                if(queryString.length() > 1){
                    queryString = queryString + "&" + urlParam;
                }else{
                    queryString = queryString + urlParam;
                }

            }
        }
        return queryString;
    }

    public static String putJson(String url, String token, b.a.a.e.g entity, int timeOut) throws IOException {
        b.a.a.b.a.g request = new b.a.a.b.a.g(url);
        request.b("Accept", "application/json");
        request.b("Content-Type","application/json");
        // Identify the client to the server
        request.b("X-Dido-Client-Version", "v1.0");
        request.b("X-Dido-Client-Type","Android");

        request.a(entity);
        return executeRequest(request,timeOut);
    }

	/**
	 * Connection and socket timeouts both take the same timeOut value.
	 */
	private static b.a.a.i.b_2 getParams(int timeOut)
	{
		b.a.a.i.b_2 params = new b.a.a.i.b_2();
		
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = timeOut;
		b.a.a.i.c.c(params, timeoutConnection);
		
		// Set the default socket timeout in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = timeOut;
		b.a.a.i.c.a(params, timeoutSocket);
		return params;
	}
}
