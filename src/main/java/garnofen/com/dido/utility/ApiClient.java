/*
 * Sends HTTP requests through Apache HttpClient and returns each response body as one string. The
 * public methods build a POST (multipart or JSON), PUT, GET or DELETE request and add JSON headers
 * where needed plus the two client identification headers. They then hand the request to
 * executeRequest, which builds a new client whose connect and read timeouts both come from
 * getParams, reads the body through readStream and shuts the client down. No state is kept between
 * calls.
 */
package garnofen.com.dido.utility;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Api for http request
 */
public class ApiClient {
	/**
	 * A fresh client is built for every request, so connections are not reused across calls. The
	 * finally block shuts its connection manager down whether execute succeeds or throws, and an
	 * IOException from execute reaches the caller.
	 */
	private static String executeRequest(HttpUriRequest request, int timeOut) throws IOException{
        // Prepare a request object
        DefaultHttpClient httpclient = new DefaultHttpClient(getParams(timeOut));
        try {
            InputStream stream = httpclient.execute(request).getEntity().getContent();
            String output = readStream(stream);
            stream.close();
            return output;
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
	}

	/**
	 * Decodes the body as UTF-8 and rejoins it with a newline after every line, the last included,
	 * so "a\r\nb" comes back as "a\nb\n". A read error is printed and the text read so far is
	 * returned.
	 */
	private static String readStream(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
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

	/**
	 * Sends the multipart entity as a POST, despite the method name, with a fixed 30000 ms
	 * timeout. On IOException the trace is printed and an empty string is returned.
	 */
	public static String get(String url , MultipartEntity method){
		HttpPost request = new HttpPost(url);
		request.setEntity(method);
		// Identify the client to the server
		request.addHeader("X-Dido-Client-Version", "v1.0");
		request.addHeader("X-Dido-Client-Type","Android");
        String output = "";
		try {
			output = executeRequest(request,30000);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return output;
	}

    /**
     * IOException from connecting or reading passes to the caller, and timeOut is in milliseconds.
     */
    public static String postJson(String url, String token, StringEntity entity, int timeOut) throws IOException {
        HttpPost request = new HttpPost(url);
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type","application/json");
        // Identify the client to the server
        request.addHeader("X-Dido-Client-Version", "v1.0");
        request.addHeader("X-Dido-Client-Type","Android");

        request.setEntity(entity);
        return executeRequest(request,timeOut);
    }

    /**
     * A null params list leaves url as it is; a list such as [q="a b", page="2"] appends
     * "?q=a+b&page=2".
     */
    public static String getWithParams(String url, List<NameValuePair> params, int timeOut) throws IOException {
        if(params != null){
            url = url + buildQueryString(params);
        }
        HttpGet request = new HttpGet(url);
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type","application/json");
        // Identify the client to the server
        request.addHeader("X-Dido-Client-Version", "v1.0");
        request.addHeader("X-Dido-Client-Type","Android");
        return executeRequest(request,timeOut);
    }

    /**
     * Builds its query string the same way as getWithParams and sends a DELETE with no body.
     */
    public static String deleteWithParams(String url, List<NameValuePair> params, String token, int timeOut) throws IOException {
        if(params != null){
            url = url + buildQueryString(params);
        }
        HttpDelete request = new HttpDelete(url);
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type","application/json");
        // Identify the client to the server
        request.addHeader("X-Dido-Client-Version", "v1.0");
        request.addHeader("X-Dido-Client-Type","Android");
        return executeRequest(request,timeOut);
    }

    /**
     * Build query string from request params
     * @param params - request params
     * @return query string
     */
    public static String buildQueryString(List<NameValuePair> params){
        String queryString = "";
        // An empty list yields "", so no bare "?" is appended; params itself must not be null.
        if(!params.isEmpty()){
            queryString = queryString + "?";

            for(NameValuePair param :params){
                String urlParam ="";
                try {
                    // Only the value is URL-encoded, with a space becoming "+"; the name is
                    // appended as it is.
                    urlParam = urlParam + param.getName()+ "=" + URLEncoder.encode(param.getValue(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A length of 1 means only "?" has been written, so the first pair goes in without
                // a leading "&".
                if(queryString.length() > 1){
                    queryString = queryString + "&" + urlParam;
                }else{
                    queryString = queryString + urlParam;
                }

            }
        }
        return queryString;
    }

    public static String putJson(String url, String token, StringEntity entity, int timeOut) throws IOException {
        HttpPut request = new HttpPut(url);
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type","application/json");
        // Identify the client to the server
        request.addHeader("X-Dido-Client-Version", "v1.0");
        request.addHeader("X-Dido-Client-Type","Android");

        request.setEntity(entity);
        return executeRequest(request,timeOut);
    }

	/**
	 * The same millisecond value bounds both steps: with 30000, a request may wait up to 30 s to
	 * connect and then up to 30 s for each read of data.
	 */
	private static BasicHttpParams getParams(int timeOut)
	{
		BasicHttpParams params = new BasicHttpParams();
		
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = timeOut;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		
		// Set the default socket timeout in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = timeOut;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
		return params;
	}
}
