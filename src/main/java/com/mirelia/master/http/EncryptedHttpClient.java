/*
 * Sends a message as an encrypted POST body on a new worker thread and returns the decrypted reply
 * through an OnConnListener. Each call encrypts the text with p2ptransdk, turns the bytes into a
 * string via BufferIn and writes it as UTF-8. On HTTP 200 it reads the body, runs Decrypt and
 * BufferIn on it and posts onSuccess; a non-200 status, a malformed URL or an I/O error posts
 * onFailure instead. Each of these calls is followed by onFinish, and all run through the Handler.
 */
package com.mirelia.master.http;

import android.os.Handler;

import com.example.mirelia.network.BufferIn;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import p2ptran.sdk.p2ptransdk;

/**
 * 加密的Http请求
 */
public class EncryptedHttpClient {
    /**
     * Used for the Content-Type and Accept-Charset headers and for encoding the request string.
     */
    private final String charset = "utf-8";
    private int connectTimeout = 30000;
    /**
     * Fixed at 30 seconds for every request; only connectTimeout has a setter.
     */
    private int readTimeout = 30000;
    private String serverUrl = "http://ms.vendor.example/ipc";

    private Handler handler;

    public EncryptedHttpClient() {
        // new Handler() binds to the Looper of the constructing thread, so the constructor must
        // run on a thread that has one, and every listener call lands on that thread.
        handler = new Handler();
    }

    /**
     * The value is read inside the worker thread, so it applies to requests whose threads set up
     * their connection after the change.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * Returns at once; the result comes back only through listener, which every path calls, so it
     * must not be null.
     */
    public void sendRequest(final String message, final OnConnListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fixed serverUrl is passed through HttpUtils.serverUrl first; a result
                    // that cannot be parsed ends in onFailure(100, ...).
                    URL url = new URL(HttpUtils.serverUrl(serverUrl));
                    HttpURLConnection http = (HttpURLConnection) url.openConnection();
                    http.setDoInput(true);
                    http.setDoOutput(true);
                    http.setRequestMethod("POST");
                    http.setUseCaches(false); // 不缓存
                    // Redirects are not followed, so a 302 reply arrives as code 302 and goes to
                    // onFailure(302, "").
                    http.setInstanceFollowRedirects(false);
                    http.setConnectTimeout(connectTimeout);
                    http.setReadTimeout(readTimeout);
                    http.setRequestProperty("Content-Type", "application/json;" + "charset=" + charset);
                    http.setRequestProperty("Accept-Charset", charset);
                    http.connect();
                    OutputStream os = http.getOutputStream();
                    DataOutputStream out = new DataOutputStream(os);
                    // Encrypt writes into a fixed 10240-byte array, and all 10240 bytes are loaded
                    // into BufferIn.
                    byte[] encryptbytes = new byte[10240];
                    p2ptransdk.Encrypt(message, encryptbytes);
                    BufferIn buffer = new BufferIn(encryptbytes.length);
                    buffer.FillBuffer(encryptbytes, encryptbytes.length);
                    String req = buffer.GetStringFromByteBuffer(0);
                    byte[] data = req.getBytes(charset);
                    out.write(data);
                    out.flush();
                    // The body must be fully written and the stream closed before getResponseCode,
                    // which completes the exchange and reads the status.
                    out.close();

                    int httpCode = http.getResponseCode();
                    // Only exactly 200 counts as success; 201 or 204 fall into the failure branch
                    // with that code.
                    if (httpCode == 200) {
                        InputStream in = http.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        String line = "";
                        String result = "";
                        // readLine drops line breaks, so a reply of "ab\ncd" becomes "abcd" before
                        // decryption.
                        while ((line = bufferedReader.readLine()) != null) {
                            result += line;
                        }
                        in.close();
                        bufferedReader.close();
                        http.disconnect();

                        final String receivedData = result;
                        // Decrypt's output array is sized to the reply's character count, and its
                        // full length goes to both FillBuffer and GetStringFromByteBuffer.
                        byte[] decryptbytes = new byte[receivedData.length()];
                        p2ptransdk.Decrypt(receivedData, decryptbytes);
                        BufferIn bufferin = new BufferIn(decryptbytes.length);
                        bufferin.FillBuffer(decryptbytes, decryptbytes.length);
                        final String decrypt = bufferin.GetStringFromByteBuffer(decryptbytes.length);

                        // Posting makes the listener run on the Handler's thread rather than on
                        // this worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(decrypt);
                                listener.onFinish();
                            }
                        });
                    } else {
                        final int code = httpCode;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Non-200 failures carry the status code and an empty message.
                                listener.onFailure(code, "");
                                listener.onFinish();
                            }

                        });
                        return;
                    }
                } catch (MalformedURLException e) {
                    // Code 100 marks a URL that could not be parsed; the message is the
                    // exception's toString.
                    e.printStackTrace();

                    final String error = e.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(100, error);
                            listener.onFinish();
                        }
                    });
                    return;
                } catch (IOException e) {
                    // Code 101 covers I/O errors, connect and read timeouts included, and also a
                    // failure to encode with charset.
                    e.printStackTrace();

                    final String error = e.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(101, error);
                            listener.onFinish();
                        }
                    });
                    return;
                }
            }
        }).start();
    }

    /**
     * Follows the same request and callback sequence as sendRequest, but the target comes from
     * urlString instead of the serverUrl field.
     */
    public void sendRequestToUrl(final String urlString, final String message, final OnConnListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // urlString is passed through HttpUtils.serverUrl just like the fixed address.
                    URL url = new URL(HttpUtils.serverUrl(urlString));
                    HttpURLConnection http = (HttpURLConnection) url.openConnection();
                    http.setDoInput(true);
                    http.setDoOutput(true);
                    http.setRequestMethod("POST");
                    http.setUseCaches(false); // 不缓存
                    http.setInstanceFollowRedirects(false);
                    // Shares connectTimeout and readTimeout with sendRequest.
                    http.setConnectTimeout(connectTimeout);
                    http.setReadTimeout(readTimeout);
                    http.setRequestProperty("Content-Type", "application/json;" + "charset=" + charset);
                    http.setRequestProperty("Accept-Charset", charset);
                    http.connect();
                    OutputStream os = http.getOutputStream();
                    DataOutputStream out = new DataOutputStream(os);
                    byte[] encryptbytes = new byte[10240];
                    p2ptransdk.Encrypt(message, encryptbytes);
                    BufferIn buffer = new BufferIn(encryptbytes.length);
                    buffer.FillBuffer(encryptbytes, encryptbytes.length);
                    String req = buffer.GetStringFromByteBuffer(0);
                    byte[] data = req.getBytes(charset);
                    out.write(data);
                    out.flush();
                    out.close();

                    int httpCode = http.getResponseCode();
                    // As above, only status 200 reaches onSuccess.
                    if (httpCode == 200) {
                        InputStream in = http.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        String line = "";
                        String result = "";
                        while ((line = bufferedReader.readLine()) != null) {
                            result += line;
                        }
                        in.close();
                        bufferedReader.close();
                        http.disconnect();

                        final String receivedData = result;
                        byte[] decryptbytes = new byte[receivedData.length()];
                        p2ptransdk.Decrypt(receivedData, decryptbytes);
                        BufferIn bufferin = new BufferIn(decryptbytes.length);
                        bufferin.FillBuffer(decryptbytes, decryptbytes.length);
                        final String decrypt = bufferin.GetStringFromByteBuffer(decryptbytes.length);

                        // Success and onFinish are posted together in one Runnable, so they run
                        // back to back on the Handler thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(decrypt);
                                listener.onFinish();
                            }
                        });
                    } else {
                        final int code = httpCode;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Status code and empty message, matching sendRequest.
                                listener.onFailure(code, "");
                                listener.onFinish();
                            }

                        });
                        return;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();

                    final String error = e.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 100 for an unparsable URL.
                            listener.onFailure(100, error);
                            listener.onFinish();
                        }
                    });
                    return;
                } catch (IOException e) {
                    e.printStackTrace();

                    final String error = e.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 101 for any I/O error, timeouts included.
                            listener.onFailure(101, error);
                            listener.onFinish();
                        }
                    });
                    return;
                }
            }
        }).start();
    }
}
