/*
 * Sends HTTP requests to a URL string and returns the response body as text, with an empty string
 * standing for any failure. There are two request paths. get_okhttp and post_okhttp use OkHttp,
 * building a fresh client with 10-second timeouts and the ApiDns resolver on every call. get and
 * post use HttpURLConnection with 30-second timeouts and read the body only on HTTP 200. postJson
 * first adds a "sign" field, computed by getSign from the case-insensitively sorted key=value
 * pairs plus a secret, hashed with MD5 into lowercase hex, and then sends the JSON through
 * post_okhttp.
 */
package com.quavoto.plugins.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NetConnect {

    /**
     * OkHttp resolver that returns every address the system resolver finds for a host, with IPv4
     * addresses moved ahead of the others so OkHttp tries them first.
     */
    static class ApiDns implements Dns{

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // Rejecting null here makes a null host fail with the exception type lookup declares,
            // instead of being handed to getAllByName.
            if (hostname == null) throw new UnknownHostException("hostname == null");
            try {
                List<InetAddress> domainAddresses = new ArrayList<>();
                InetAddress[] adds = InetAddress.getAllByName(hostname);
                for (InetAddress add : adds) {
                    // Each IPv4 address is inserted at index 0 and the others are appended, so
                    // IPv4 comes first but in reverse resolver order: resolver order v4a, v6, v4b
                    // gives [v4a], then [v4a, v6], then [v4b, v4a, v6].
                    if (add instanceof Inet4Address) {
                        domainAddresses.add(0, add);
                    } else {
                        domainAddresses.add(add);
                    }
                }
                return domainAddresses;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }

    }

    /**
     * Performs a blocking GET and returns the body as a string, or "" when execute or reading the
     * body throws IOException. A non-2xx status still returns whatever body the server sent.
     */
    public static String get_okhttp(String urlStr) {
        // A new client with its own timeouts and DNS is built on every call, so nothing is
        // configured once and shared between requests.
        OkHttpClient.Builder client_builder = new OkHttpClient.Builder();
        client_builder.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS);//设置超时时间
        // 设置超时重试
        client_builder.retryOnConnectionFailure(true);
        // 设置 DNS
        client_builder.dns(new ApiDns());
        OkHttpClient client = client_builder.build();
        Request request = new Request.Builder().get().url(urlStr).build();
        
        // execute runs synchronously on the calling thread, so on Android this must be called off
        // the main thread, where network I/O is disallowed.
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            return response.body().string();
        } catch (IOException e) {
            LogHelper.printE("get_okhttp error");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same blocking flow as get_okhttp, but it sends js serialized as a JSON body and logs the
     * URL, the parameters and the response text.
     */
    public static String post_okhttp(String urlStr, JSONObject js) {
        LogHelper.printE(urlStr+" req begin:");
        String params = js.toString();
        LogHelper.printE("param = " + params);

        OkHttpClient.Builder client_builder = new OkHttpClient.Builder();
        client_builder.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS);//设置超时时间
        // 设置超时重试
        client_builder.retryOnConnectionFailure(true);
        // 设置 DNS
        client_builder.dns(new ApiDns());
        OkHttpClient client = client_builder.build();

        // Declaring utf-8 in the media type makes RequestBody.create encode the JSON string as
        // UTF-8.
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params);
        
        Request request = new Request.Builder().url(urlStr).post(body).build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            String responseStr = response.body().string();
            LogHelper.printE("result=" + responseStr);
            return responseStr;
        } catch (IOException e) {
            LogHelper.printE("post_okhttp error");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Posts js as a UTF-8 JSON body with 30-second connect and read timeouts. It returns the
     * joined body lines on HTTP 200, "" for any other status, and "" after logging when anything
     * throws.
     */
    public static String post(String urlStr, JSONObject js) {
        HttpURLConnection connection = null;
        String params = js.toString();
        
        OutputStream os = null;
        DataOutputStream dos = null;
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader bfr = null;
        
        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setReadTimeout(30 * 1000);
            connection.setConnectTimeout(30 * 1000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // write
            os = connection.getOutputStream();
            dos = new DataOutputStream(os);
            // The bytes are encoded explicitly as UTF-8 to match the Charset header. The stream is
            // flushed and closed before getResponseCode, which is where the request is completed
            // and the status read.
            dos.write(params.getBytes("UTF-8"));
            dos.flush();
            dos.close();
            os.close();

            // read
            int rescode = connection.getResponseCode();
            StringBuilder response = new StringBuilder();
            // Only status 200 is read, so any other code, including other 2xx codes such as 201,
            // returns an empty string.
            if (rescode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                ir = new InputStreamReader(is);
                bfr = new BufferedReader(ir);
                String line;
                // readLine strips line terminators, so a multi-line body comes back joined without
                // newlines: "a\nb" becomes "ab".
                while ((line = bfr.readLine()) != null) {
                    response.append(line);
                }
                is.close();
            }
            connection.disconnect();
            LogHelper.printE(url+" req begin:");
            LogHelper.printE("param = " + params);
            LogHelper.printE("result=" + response.toString());
            return response.toString();
        } catch (Exception e) {
            LogHelper.printE("net error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            
            // The finally block releases whatever was opened when an exception skips the inline
            // closes. It also runs on success, and each close is wrapped in its own try so one
            // failure does not stop the rest.
            if (null != os) {
                try {
                    os.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (null != is) {
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (null != connection) {
                try {
                    connection.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * GET counterpart of post, with the same timeouts, the same 200-only read and the same "" on
     * failure. Nothing is written, so output is disabled.
     */
    public static String get(String urlStr) {

        HttpURLConnection connection = null;
        
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader bfr = null;

        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(30 * 1000);
            connection.setConnectTimeout(30 * 1000);
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // read
            int rescode = connection.getResponseCode();
            StringBuilder response = new StringBuilder();
            if (rescode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                ir = new InputStreamReader(is);
                bfr = new BufferedReader(ir);
                String line;
                while ((line = bfr.readLine()) != null) {
                    response.append(line);
                }
                is.close();
            }
            connection.disconnect();
            LogHelper.printE(url+" req begin:");
            LogHelper.printE("result=" + response.toString());
            return response.toString();
        } catch (Exception e) {
            LogHelper.printE("net error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            
            if (null != is) {
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (null != connection) {
                try {
                    connection.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Signs js with the given secret and posts it, and any exception from signing yields ""
     * without logging. js is modified in place and keeps its new "sign" field after the call.
     */
    public static String postJson(String url, JSONObject js, String secret) {
        try {
            js = getSign(js, secret);
            return NetConnect.post_okhttp(url, js);
        }catch(Exception e){
            return "";
        }
    }
    /**
     * Same as the three-argument overload, but it signs with AppConfig.secret.
     */
    public static String postJson(String url, JSONObject js) {
        try {
            js = getSign(js, AppConfig.secret);
            return NetConnect.post_okhttp(url, js);
        }catch(Exception e){
            return "";
        }
    }


    /**
     * Sorts the keys case-insensitively, joins them as key=value with "&", drops the trailing "&"
     * and appends the secret with no separator. That string is MD5-hashed and hex-encoded into
     * "sign". Example: {b:2, a:1} with secret S hashes "a=1&b=2S".
     */
    private static JSONObject getSign(JSONObject js, String secret) throws Exception {
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = js.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys, String.CASE_INSENSITIVE_ORDER);
        String sign = "";
        for (String key : keys) {

            // If js already holds a "sign" key, its old value becomes part of the signed string
            // and is then overwritten by put.
            String val = js.optString(key);
            sign += key + "=" + val + "&";
        }
        // An empty object leaves sign empty here, so the hash covers the secret alone.
        sign = sign.length() > 0 ? sign.substring(0,sign.length()-1) : sign;
        sign += secret;
        String md5key = getString(getMD5(sign));
        js.put("sign", md5key);
        return js;
    }


        
    /**
     * Returns the 16-byte MD5 digest of the message's UTF-8 bytes.
     */
    public static byte[] getMD5(String message) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        //计算md5摘要
        md.update(message.getBytes("utf-8"));
        return md.digest();
    }

    /**
     * Returns the 20-byte SHA-1 digest of the UTF-8 bytes, or null when SHA-1 is unavailable. An
     * encoding failure still propagates through throws Exception.
     */
    public static byte[] getSHA1(String val) throws Exception {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.update(val.getBytes("utf-8"));
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }  
        return null;
    }

    /**
     * Converts bytes to lowercase hex at two characters per byte, so a 16-byte MD5 digest gives 32
     * characters.
     */
    private static String getString(byte[] md5) {
        StringBuilder sb = new StringBuilder();
        for (int offset = 0, bits; offset < md5.length; offset++) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes 255 and prints
            // "ff" rather than the sign-extended "ffffffff".
            bits = md5[offset] & 0xFF;
            // Values below 16 yield one hex digit, so a leading "0" keeps every byte two
            // characters wide: 10 becomes "0a".
            if (bits < 16){
                sb.append("0");
            }
            sb.append(Integer.toHexString(bits));
        }
        return sb.toString();
    }


}
