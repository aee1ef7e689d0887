/*
 * Sends HTTP GET or POST requests and wraps the reply, or the failure, in a result object instead
 * of throwing. openRequest is the entry point for requests. For GET it appends URL-encoded
 * parameters to the URL and uses URLConnection; for POST it sends them as a UTF-8 form body
 * through the Apache HttpClient. Each path returns either the whole body read into a string or the
 * raw open stream. Each marks the result SUCCESS with an empty exception text, or FAIL with a
 * labelled exception message. isOnline is a separate check of mobile and Wi-Fi connectivity.
 */
package com.Manager.ConnectionManger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.Manager.ConnectionManger.Object.ConnectionResultInputStreamObject;
import com.Manager.ConnectionManger.Object.ConnectionResultObject;
import com.Manager.ConnectionManger.Object.ConnectionResultStringObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;

public class ConnectionManager {

     /**
      * openRequest chooses its branch from these two; any other combination, including null,
      * returns the default result built at its start.
      */
     public enum REQUEST_TYPE {GET, POST}
     public enum RETURN_TYPE { STRING, INPUTSTREAM}        
     public enum ENCRYPT_TYPE {NO, BASE64, PSK, AES}
     
     /**
      * stringAppendAfterURL builds a query suffix only for this value.
      */
     public enum PARAMS_FORMAT {GET_APPEND}

     
     
	 /* Network On/Off Check */
	 public static boolean isOnline(Context c) {
		 ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo n1 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 NetworkInfo n2 = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		 // Returns true when either the mobile or the Wi-Fi network is connected; getNetworkInfo
		 // can return null for a network type the device does not support, hence the null checks.
		 return (n1 != null && n1.isConnected()) || (n2 != null && n2.isConnected());
	 }
     
	 /**
		 * Method 의 문자열이 GET 방식인 경우 GET_APPEND 처리를 해주자.
		 */
		private static String stringAppendAfterURL(List<NameValuePair> params, PARAMS_FORMAT paramsFormat){
			// Starts empty, so an empty list, another format, or any exception while encoding
			// yields no suffix and the URL is used unchanged.
			String result = "";
			try{
				if(paramsFormat == PARAMS_FORMAT.GET_APPEND) {
					if(params.size() > 0) {
						result = "?";
						// Each pair is added as "&name=value" with only the value URL-encoded in
						// UTF-8, and the leading "?&" is folded to "?" afterwards; for a=1 and
						// b="x y" the string grows to "?&a=1&b=x+y" and ends as "?a=1&b=x+y".
						for(NameValuePair nv : params) {
							result = result + "&" + nv.getName() + "=" + URLEncoder.encode(nv.getValue(),"utf-8");
						}
						result = result.replace("?&", "?");
					}
				}
				Log.d("Manager LIB", result);
			} catch(Exception e) {
				result = "";
			}
			return result;
		}
	 
	 
	 
	 
	 // 진입점 Method
	 public static ConnectionResultObject openRequest(	REQUEST_TYPE requestType, String urlString, List<NameValuePair> params, ENCRYPT_TYPE encryptType, RETURN_TYPE returnType) {
		
		 // Stays a plain, unfilled result when no branch below matches, for example with a null
		 // request or return type.
		 ConnectionResultObject connectionResult = new ConnectionResultObject();
		//GET 
		if(requestType == REQUEST_TYPE.GET) {
			// Both GET variants append the parameters to the URL because GET has no body; the POST
			// variants leave the URL as given and send the parameters in the body.
			if(returnType == RETURN_TYPE.STRING) {
				
				// GET에서도 Params가 붙어야 되기 때문
				urlString = urlString + stringAppendAfterURL(params,PARAMS_FORMAT.GET_APPEND);
				
				// GET 수행 - String
				connectionResult = openConnectionGetStringByGet(urlString);
			} else if (returnType == RETURN_TYPE.INPUTSTREAM) {
				
				// GET에서도 Params가 붙어야 되기 때문
				urlString = urlString + stringAppendAfterURL(params,PARAMS_FORMAT.GET_APPEND);
				
				// GET 수행 - Inputstream
				connectionResult = openConnectionGetInputstreamByGet(urlString);
			}
		//POST
		} else if(requestType == REQUEST_TYPE.POST) {
			if(returnType == RETURN_TYPE.STRING) {
				
				// POST 수행 - String
				connectionResult = openConnectionGetStringByPost(urlString,params);
			} else if (returnType == RETURN_TYPE.INPUTSTREAM) {
				
				// Post 수행 - Inputstream
				connectionResult = openConnectionGetInputstreamByPost(urlString,params);
			}
			
		}
		// The object is the string or input-stream subclass matching returnType, so a caller can
		// cast by what it requested.
		return connectionResult;
	}
	
	
//	 GET 방식으로 URL을 구성함.
	private static ConnectionResultInputStreamObject openConnectionGetInputstreamByGet(String urlString) {
		ConnectionResultInputStreamObject connectionResultInputStreamObject = new ConnectionResultInputStreamObject();
    	try
    	{
	    	URL url = new URL(urlString);
			URLConnection con = url.openConnection();
			// Timeouts are in milliseconds: up to 10 seconds to connect and 50 seconds per read,
			// and the read limit also applies to reads the caller makes later on the returned
			// stream.
			con.setConnectTimeout(10000);
			con.setReadTimeout(50000);
			
			// getInputStream performs the connection and request, and any failure there jumps to
			// the catches below; the stream is handed back unread and is not closed here.
			InputStream inputStream = con.getInputStream();
			connectionResultInputStreamObject.setInputStream(inputStream);
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.SUCCESS);
			connectionResultInputStreamObject.setException("");
    	}
    	catch(ConnectTimeoutException e)
    	{
    		// The catches run from specific to general because Java rejects a subclass catch
    		// placed after its superclass's; each one clears the stream, marks FAIL and records a
    		// label with the exception text.
    		connectionResultInputStreamObject.setInputStream(null);
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
			connectionResultInputStreamObject.setException("ConnectTimeoutException : " + e.toString());
    	}
    	catch(ConnectException e)
    	{
    		connectionResultInputStreamObject.setInputStream(null);
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
			connectionResultInputStreamObject.setException("ConnectException : " + e.toString());
    	}
    	catch (MalformedURLException e) 
    	{
    		connectionResultInputStreamObject.setInputStream(null);
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
			connectionResultInputStreamObject.setException("MalformedURLException : " + e.toString());
    	}
    	catch (SocketException e)
	    {
    		connectionResultInputStreamObject.setInputStream(null);
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
			connectionResultInputStreamObject.setException("SocketException : " + e.toString());
	    }
    	catch(IOException e)
	    {
    		connectionResultInputStreamObject.setInputStream(null);
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
			connectionResultInputStreamObject.setException("IOException : " + e.toString());
	    }
	    catch(Exception e)
	    {
    		connectionResultInputStreamObject.setInputStream(null);
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
			connectionResultInputStreamObject.setException(e.toString() + "Exception : " + e.toString());
	    }
    	
		return connectionResultInputStreamObject;
	}

	// GET 방식으로 URL을 구성함.
	private static ConnectionResultStringObject openConnectionGetStringByGet(String urlString) {
    	ConnectionResultStringObject object = new ConnectionResultStringObject();

    	char[] buffer = new char[1024];
    	Writer writer = new StringWriter();
    	try    	{
	    	URL url = new URL(urlString);
			URLConnection con = url.openConnection();
			// These limits are shorter than in the stream variant: 5 seconds to connect and 10
			// seconds per read, in milliseconds.
			con.setConnectTimeout(5000);
			con.setReadTimeout(10000);
			        
			// The body is decoded as UTF-8 whatever charset the server declares.
			Reader reader = new BufferedReader(new InputStreamReader(con.getInputStream(),"UTF-8"));
			for (;;) {
			     // Copies up to 1024 characters per read until read returns -1; a 2500-character
			     // body takes reads of 1024, 1024 and 452 before the end.
			     int n = reader.read(buffer);
			     if (n==-1) break;
			     writer.write(buffer, 0, n);
			}
			// Text and status are set only after the whole body has been read, so a failure
			// mid-read leaves FAIL with an empty string.
			object.setString(writer.toString());
			object.setStatus(ConnectionResultObject.STATUS.SUCCESS);
			object.setException("");
			
    	}catch(ConnectTimeoutException e) {
    		e.printStackTrace();
    		object.setString("");
    		object.setStatus(ConnectionResultObject.STATUS.FAIL);
    		object.setException("ConnectTimeoutException : " + e.toString());
    		
    	}catch(ConnectException e) {
    		e.printStackTrace();
    		object.setString("");
    		object.setStatus(ConnectionResultObject.STATUS.FAIL);
    		object.setException("ConnectException : " + e.toString());
    		
    	}catch(MalformedURLException e) {
    		e.printStackTrace();
    		object.setString("");
    		object.setStatus(ConnectionResultObject.STATUS.FAIL);
    		object.setException("MalformedURLException : " + e.toString());
    	
    	}catch(SocketException e) {
    		e.printStackTrace();
    		object.setString("");
    		object.setStatus(ConnectionResultObject.STATUS.FAIL);
    		object.setException("SocketException : " + e.toString());
    		
    	}catch(IOException e) {
    		e.printStackTrace();
    		object.setString("");
    		object.setStatus(ConnectionResultObject.STATUS.FAIL);
    		object.setException("IOException : " + e.toString());
    		
    	}catch(Exception e)	{
    		object.setString("");
    		object.setStatus(ConnectionResultObject.STATUS.FAIL);
    		object.setException(e.toString() + "Exception : " + e.toString());
				
		}
		
    	return object;
	}


    // InputStream 방식으로 자료 요청
    private static ConnectionResultInputStreamObject openConnectionGetInputstreamByPost(String urlString, List<NameValuePair> params) {
    	ConnectionResultInputStreamObject connectionResultInputStreamObject = new ConnectionResultInputStreamObject();
        // A new DefaultHttpClient is built on each call, so no cookies or pooled connections carry
        // over between requests.
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(urlString);
        try {
                        
			// The pairs go out as an application/x-www-form-urlencoded body encoded in UTF-8.
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// execute returns for any HTTP status, so an error page is also passed back marked
			// SUCCESS.
			HttpResponse response = client.execute(post);
			HttpEntity entity = response.getEntity();
			// The content stream stays tied to the live response and is returned unread for the
			// caller to consume.
			InputStream is = entity.getContent();
			
			connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.SUCCESS);
			connectionResultInputStreamObject.setInputStream(is);
			connectionResultInputStreamObject.setException("");
            
        } catch (ClientProtocolException e) {
        	// ClientProtocolException is a subclass of IOException, so it is caught first to get
        	// its own label.
        	e.printStackTrace();
        	
        	connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
        	connectionResultInputStreamObject.setInputStream(null);
        	connectionResultInputStreamObject.setException("ClientProtocolException : " + e.toString());
        	
        } catch (IOException e) {
        	e.printStackTrace();
        	
        	connectionResultInputStreamObject.setStatus(ConnectionResultObject.STATUS.FAIL);
        	connectionResultInputStreamObject.setInputStream(null);
        	connectionResultInputStreamObject.setException("IOException : " + e.toString());
        	
        }
        
        return connectionResultInputStreamObject;
    }
	
    
    // String 방식으로 자료 요청
    private static ConnectionResultStringObject openConnectionGetStringByPost(String urlString, List<NameValuePair> params) {
    	ConnectionResultStringObject resultStringObject = new ConnectionResultStringObject();
    	char[] buffer = new char[1024];
    	Writer writer = new StringWriter();
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(urlString);
		try	{

			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(post);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			
			// The reply is decoded as UTF-8 and copied in 1024-character chunks, as in the GET
			// string variant.
			Reader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			for (;;) {
			     int n = reader.read(buffer);
			     if (n==-1) 
			    	 break;
			     writer.write(buffer, 0, n);
			}
			
			resultStringObject.setException("");
			resultStringObject.setStatus(ConnectionResultObject.STATUS.SUCCESS);
			resultStringObject.setString(writer.toString());
			
		}catch (ClientProtocolException e) {
        	e.printStackTrace();
        	
        	resultStringObject.setException("ClientProtocolException : " + e.toString());
            resultStringObject.setStatus(ConnectionResultObject.STATUS.FAIL);
            // On failure the string holds whatever was read before the error: empty if the request
            // itself failed, possibly a partial body if reading broke off.
            resultStringObject.setString(writer.toString());
            
        } catch (IOException e) {
        	e.printStackTrace();
        	
        	resultStringObject.setException("IOException : " + e.toString());
            resultStringObject.setStatus(ConnectionResultObject.STATUS.FAIL);
            resultStringObject.setString(writer.toString());
        }
        return resultStringObject;
    }
    
    
    

}
