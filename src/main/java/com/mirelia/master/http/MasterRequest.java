/*
 * Builds JSON request bodies for account, device, sharing, event, order and cloud-storage
 * operations and sends each one through a single EncryptedHttpClient. There are two routes.
 * Body-only requests carry an "action" field that names the operation and leave the destination to
 * the client. URL requests go to a fixed endpoint or to one built from a host the caller supplies.
 * Every public method ends in one of the two private post overloads, which fire onStart, check
 * connectivity with the held Context, and then either hand the body to the client or report
 * failure and onFinish. Nothing is returned; results reach the caller only through OnConnListener.
 */
package com.mirelia.master.http;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MasterRequest {

    /**
     * Used only for the connectivity check in both post overloads, and held for the life of this
     * object.
     */
    private Context context;
    /**
     * There is one client per MasterRequest, shared by every call, so a timeout set through
     * setTimeOut applies to all later requests from this instance.
     */
    private EncryptedHttpClient connHelper;

    /**
     * The client is created here rather than lazily, so setTimeOut can be called right after
     * construction and before any request.
     */
    public MasterRequest(Context context) {
        this.connHelper = new EncryptedHttpClient();
        this.context = context;
    }

    /**
     * Sends a body that names its operation through an "action" field. No URL is given, so the
     * destination is whatever EncryptedHttpClient.sendRequest uses. Unlike the URL overload, this
     * one writes nothing to the log.
     */
    private void post(String body, OnConnListener connListener) {
        // onStart is always the first callback and fires before the connectivity check, so a
        // listener sees it even when the request is never sent.
        connListener.onStart();
        // When the network is reported available, the remaining callbacks are left to the client;
        // this method calls neither onFailure nor onFinish on that path.
        if (HttpUtils.netIsAvailable(context)) {
            connHelper.sendRequest(body, connListener);
        } else {
            // On the offline path the listener gets onFailure with code -111 and this fixed
            // message, then onFinish. Both run synchronously on the calling thread, so the full
            // start, failure, finish sequence completes without any network attempt.
            connListener.onFailure(-111, "无网络");
            connListener.onFinish();
        }
    }

    /**
     * Uses the same callback sequence as the body-only overload, but the caller chooses the
     * endpoint and the URL is logged before the connectivity check.
     */
    private void post(String url, String param, OnConnListener connListener) {
        connListener.onStart();
        // the request body carries passwords and tokens, so only the target is logged
        Log.i("CameraSDK request param", url);
        if (HttpUtils.netIsAvailable(context)) {
            connHelper.sendRequestToUrl(url, param, connListener);
        } else {
            // Offline handling is identical to the body-only overload, so a listener cannot tell
            // from the failure which route was used.
            connListener.onFailure(-111, "无网络");
            connListener.onFinish();
        }
    }

    /**
     * Zero and negative values are ignored and the client keeps its previous timeout. A positive
     * value such as 15000 is passed to setConnectTimeout unchanged, so its unit is whatever the
     * client expects.
     */
    public void setTimeOut (int timeOut) {
        if (timeOut > 0) {
            connHelper.setConnectTimeout(timeOut);
        }
    }

    /**
     * Picks the endpoint from the account string, then posts user_name, app_id and task_type to
     * it; type is sent verbatim as task_type.
     */
    public void msGetVerificationCode(String username, String appId, String type, OnConnListener connListener) {
        String url;
        // Any "@" anywhere in the string selects the e-mail endpoint: "me@host" goes to send_email
        // and "5551234" goes to send_sms. A null username throws NullPointerException here, before
        // onStart is ever called.
        if (username.contains("@")) {
            url = "https://ms.camera.example/ipc/send_email";
        } else {
            url = "https://ms.camera.example/ipc/send_sms";
        }
        // org.json drops a key whose value is null, so a null appId or type is left out of the
        // body rather than sent as JSON null. The same holds for every method below.
        JSONObject jsObjet = new JSONObject();
        try {
            jsObjet.put("user_name", username);
            jsObjet.put("app_id", appId);
            jsObjet.put("task_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes through the URL overload, so this endpoint is logged when the request starts.
        post(url, jsObjet.toString(), connListener);
    }

    /**
     *
     * @param username username---String-- 手机或email
     */
    public void msLogin(String username, String userpass, String appId, OnConnListener connListener) {
        // Login is sent body-only with action "login" and terminal_type "phone"; the destination
        // is the client's default.
        JSONObject jsObjet = new JSONObject();
        try {
            jsObjet.put("terminal_type", "phone");
            jsObjet.put("action", "login");
            jsObjet.put("user_name", username);
            jsObjet.put("user_pass", userpass);
            jsObjet.put("app_id", appId);
            // user_type is derived with the same "@" test as the verification endpoint: "me@host"
            // gives "email" and "5551234" gives "phone_no". A null username throws
            // NullPointerException inside the try; the JSONException catch does not handle it, so
            // no callback fires.
            if (username.contains("@")) {
                jsObjet.put("user_type", "email");
            } else {
                jsObjet.put("user_type", "phone_no");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsObjet.toString(), connListener);
    }

    /**
     *
     * @param username username---String-- 手机或email
     */
    public void msRegister(String username, String userpass, String appId, OnConnListener connListener) {
        // Registration without a verification code is sent body-only with action "register_user".
        // Its fields match msLogin apart from the action.
        JSONObject jsObjet = new JSONObject();
        try {
            jsObjet.put("terminal_type", "phone");
            jsObjet.put("action", "register_user");
            jsObjet.put("user_name", username);
            jsObjet.put("user_pass", userpass);
            jsObjet.put("app_id", appId);
            if (username.contains("@")) {
                jsObjet.put("user_type", "email");
            } else {
                jsObjet.put("user_type", "phone_no");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsObjet.toString(), connListener);
    }

    /**
     *
     * @param username username---String-- 手机或email
     * @param verification veri_code---String-- 验证码
     */
    public void msRegister(String username, String userpass, String appId, String verification, OnConnListener connListener) {
        // Registration with a code goes to a dedicated URL instead and omits terminal_type and
        // action. The path matches the action name used by the four-argument overload, so the two
        // are told apart by route, not by body.
        String url = "https://ms.camera.example/ipc/register_user";
        JSONObject jsObjet = new JSONObject();
        try {
            jsObjet.put("user_name", username);
            jsObjet.put("user_pass", userpass);
            jsObjet.put("app_id", appId);
            jsObjet.put("veri_code", verification);
            if (username.contains("@")) {
                jsObjet.put("user_type", "email");
            } else {
                jsObjet.put("user_type", "phone_no");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, jsObjet.toString(), connListener);
    }

    /**
     *
     * @param username username---String-- 手机或email
     * @param verification veri_code---String-- 验证码
     */
    public void msRecoverPassword(String username, String userpass, String verification, String appId, OnConnListener connListener) {
        // Note the parameter order: verification comes before appId here, the reverse of the
        // five-argument msRegister. No user_type is sent, so the "@" test used elsewhere does not
        // apply.
        String url = "https://ms.camera.example/ipc/recover_user_pass";
        JSONObject jsObjet = new JSONObject();
        try {
            jsObjet.put("user_name", username);
            jsObjet.put("user_pass", userpass);
            jsObjet.put("app_id", appId);
            jsObjet.put("veri_code", verification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, jsObjet.toString(), connListener);
    }

    /**
     * 用户信息修改
     * @param newPass 重置后用户密码
     */
    public void msModifyUser(String userId, String userPass, String newPass, String userToken, String appId, OnConnListener connListener) {
        // Sends both the current userPass and newPass along with the token. Unlike the
        // registration calls, it identifies the account by user_id rather than user_name and sends
        // no app_id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "rewrite_user_info");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("new_pass", newPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * The body is identical to msAddDevice apart from the action value "try_add_device", so any
     * field change must be made in both.
     */
    public void msTryAddDevice(String userId, String userPass, String deviceId, String devicePass, String deviceType, String deviceName, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "try_add_device");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("device_name", deviceName);
            jsonObject.put("device_pass", devicePass);
            jsonObject.put("device_type", deviceType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * Same fields in the same order as msTryAddDevice; only the action "add_device" differs.
     */
    public void msAddDevice(String userId, String userPass, String deviceId, String devicePass, String deviceType, String deviceName, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "add_device");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("device_name", deviceName);
            jsonObject.put("device_pass", devicePass);
            jsonObject.put("device_type", deviceType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * 删除IPC设备
     */
    public void msDeleteDevice (String userId, String userPass, String deviceId, String userToken, OnConnListener connListener) {
        // Removes a device from the owner's side. msDeleteSharedDevice sends exactly the same
        // fields and differs only in action, so calling the wrong one changes the operation with
        // no other sign.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "delete_device");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * Shares a device with the account named by shareuser; deviceName is sent as ref_name.
     */
    public void msShareDevice (String userId, String userPass, String deviceId, String shareuser, String deviceName, String userToken, String appId, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "share_device");
            jsonObject.put("user_id", userId);
            jsonObject.put("app_id", appId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("shared_user_name", shareuser);
            // The type comes from the recipient, not the caller's own account: sharing to
            // "me@host" sends "email". A null shareuser throws NullPointerException, which escapes
            // the JSONException catch before any callback.
            if (shareuser.contains("@")) {
                jsonObject.put("shared_user_type", "email");
            } else {
                jsonObject.put("shared_user_type", "phone_no");
            }
            jsonObject.put("ref_name", deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * A share is revoked by the recipient's id (shared_user_id), not by the user name that
     * msShareDevice sends.
     */
    public void msUnShareDevice (String userId, String userPass, String deviceId, String shareId, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "unshare_device");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("shared_user_id", shareId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * 分享设备信息查询
     */
    public void msGetSharedDevices (String userId, String userPass, String deviceId, String userToken, OnConnListener connListener) {
        // Lists the accounts a device is shared with. It uses the same fields as the delete calls
        // and is distinguished only by action "shared_device_list".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "shared_device_list");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * 分享用户自行删除共享
     */
    public void msDeleteSharedDevice(String userId, String userPass, String deviceId, String userToken, OnConnListener connListener) {
        // Removes a share from the recipient's side; see msDeleteDevice for the identical field
        // set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "delete_shared_device");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * Updates name and password together. A null deviceName or devicePass drops that key from the
     * body instead of clearing it.
     */
    public void msModifyDeviceInfo(String userId, String userPass, String deviceId, String devicePass, String deviceName, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "rewrite_device_info");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("device_name", deviceName);
            jsonObject.put("device_pass", devicePass);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }
    /**
     * Fetches one device using the same credentials and device_id as the delete calls, with action
     * "device_info".
     */
    public void msSingleDeviceInfo(String userId, String userPass, String deviceId, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "device_info");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);
    }

    /**
     * 查询用户下所有IPC设备
     */
    public void msDeviceList (String id, String pass, String userToken, OnConnListener connListener) {
        // Lists every device on the account; id and pass are sent as user_id and user_pass, as in
        // the other calls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", userToken);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("action", "device_list");
            jsonObject.put("user_id",id);
            jsonObject.put("user_pass", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(jsonObject.toString(), connListener);

    }
    public void msDeleteEvent(String ip,String userId, String userPass, String deviceId, String event, String userToken, String appId, OnConnListener connListener) {
        String url = "http://" + ip + "/ipc/event_delete";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_times", event);
            jsonObject.put("user_token", userToken);
            jsonObject.put("app_id", appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(url, jsonObject.toString(), connListener);
    }

    /**
     * Same endpoint and fields as msDeleteEvent, except that device_times is never put.
     */
    public void msDeleteAllEvent(String ip,String userId, String userPass, String deviceId, String userToken, String appId, OnConnListener connListener) {
        String url = "http://" + ip + "/ipc/event_delete";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);
            jsonObject.put("app_id", appId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, jsonObject.toString(), connListener);
    }

    /**
     * Requests an unfiltered page of events. page and pagesize are sent as pageNo and pageSize
     * with no range check, so zero or negative values reach the host unchanged.
     */
    public void msRequestEventList(String ip, String userId, String userPass, String deviceId, String userToken, int page, int pagesize, OnConnListener connListener) {
        String url = "http://" + ip + "/ipc/event_list";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_token", userToken);
            // The paging keys are camelCase, unlike the snake_case credential keys, and the
            // spelling must be kept exactly.
            jsonObject.put("pageNo", page);
            jsonObject.put("pageSize", pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, jsonObject.toString(), connListener);
    }

    /**
     * Targets a separate path, /event/screening/condition, on the same caller-given host; the body
     * carries only credentials and device_id.
     */
    public void msRequestEventSelect(String ip, String userId, String userPass, String deviceId, String userToken, OnConnListener connListener) {
        String url = "http://" + ip + "/event/screening/condition";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_token", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, jsonObject.toString(), connListener);
    }

    /**
     * Filtered variant of the event list on the same path: screen is sent as "date", and type is
     * added only when it is positive.
     */
    public void msRequestEventList(String ip, String userId, String userPass, String deviceId, String userToken, int page, int pagesize, String screen, int type, OnConnListener connListener) {
        String url = "http://" + ip + "/ipc/event_list";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_token", userToken);
            jsonObject.put("pageNo", page);
            jsonObject.put("pageSize", pagesize);
            jsonObject.put("date", screen);
            // A type of 0 or below leaves the key out entirely: type 3 sends "type":3, while type
            // 0 sends nothing, so 0 cannot serve as a filter value.
            if (type > 0) {
                jsonObject.put("type", type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, jsonObject.toString(), connListener);
    }

    /**
     * Queries by check_code with a user_token. The overload below sends the same body to the same
     * URL without the token.
     */
    public void msGetWifiConfigResult (String appid, String token, String userId, String checkcode, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", token);
            jsonObject.put("app_id", appid);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("user_id", userId);
            jsonObject.put("check_code", checkcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This endpoint uses http on the ms host, while the account and order calls use https
        // there.
        post("http://ms.camera.example/ipc/device_check_get", jsonObject.toString(), connListener);

    }

    /**
     * Token-less variant of the call above; the keys and destination are otherwise identical.
     */
    public void msGetWifiConfigResult (String appid ,String userId, String checkcode, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("terminal_type", "phone");
            jsonObject.put("user_id", userId);
            jsonObject.put("check_code", checkcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("http://ms.camera.example/ipc/device_check_get", jsonObject.toString(), connListener);

    }

    // key/value is an extra field chosen by the caller, e.g. the account to verify
    public void msSendVerification(String url, String appid, String task_type, String type, String key, String value, String code, OnConnListener connListener) {
        // A generic verification post to a url the caller supplies. Parameter names cross over:
        // type is sent as terminal_type and task_type as action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("terminal_type", type);
            jsonObject.put("action", task_type);
            // The caller's key is put after the fixed keys, so a key of "app_id", "terminal_type"
            // or "action" replaces that value. veri_code is put last, so a key of "veri_code" is
            // overwritten by code.
            jsonObject.put(key, value);
            jsonObject.put("veri_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, jsonObject.toString(), connListener);
    }

    /**
     * Needs only device_id; no user credentials, token or app_id are sent.
     */
    public void msGetP2PServerIP(String device_id, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/p2pserver_info", jsonObject.toString(), connListener);
    }

    /**
     * All three ints are sent as JSON numbers and no defaults are applied, so a page of 0 goes out
     * as 0.
     */
    public void msRequestProductList(int type, int page, int currency, OnConnListener connlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("pageNo", page);
            jsonObject.put("currency", currency);
            jsonObject.put("terminal_type", "phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/product/list", jsonObject.toString(), connlistener);
    }

    /**
     * product is sent as a number under product_id. This body has no terminal_type, unlike the
     * device calls.
     */
    public void msSubmitCloudOrder(String appid, int product, String deviceId, String userId, String userPass, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("product_id", product);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/order/submit", jsonObject.toString(), connListener);
    }

    public void msPayCloudOrder(String appid, String orderId, int method, String userId, String userPass, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("order_id", orderId);
            // The payment method goes out under the key "way".
            jsonObject.put("way", method);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/order/pay", jsonObject.toString(), connListener);
    }

    /**
     * Shares the order/list endpoint with msQueryAllOrder and differs only by order_id. A null
     * orderId drops that key, which makes the two bodies the same.
     */
    public void msQueryOrder(String appid, String orderId, int pageNo, String userId, String userPass, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("order_id", orderId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/order/list", jsonObject.toString(), connListener);
    }

    /**
     * Same as msQueryOrder without order_id; pageNo selects the page.
     */
    public void msQueryAllOrder(String appid, int pageNo, String userId, String userPass, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/order/list", jsonObject.toString(), connListener);
    }

    /**
     * Cloud recordings are queried over http on the admin host. startTime and endTime are passed
     * through as strings in whatever format the caller gives.
     */
    public void msQueryCloudVideo(String userid, String userpass, String deviceId, String startTime, String endTime, int pageNo, int pageSize, String userToken, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userid);
            jsonObject.put("user_pass", userpass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("startTime", startTime);
            jsonObject.put("user_token", userToken);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("http://admin.camera.example/cloud/storage/query", jsonObject.toString(), connListener);
    }

    /**
     * Calendar query on the same admin host; timezone is sent as an int with no conversion.
     */
    public void msQueryDateOfCloudRecord(String appid, String userId, String userPass, String userToken, String deviceId, int timezone, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_token", userToken);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("timezone", timezone);
       } catch (JSONException e) {
            e.printStackTrace();
        }
        post("http://admin.camera.example/cloud/storage/calendar", jsonObject.toString(), connListener);
    }


    /**
     * Posts only credentials and device_id, with no app_id or terminal_type, over https to the ms
     * host.
     */
    public void msQueryCloudServiceStatue(String userId, String userPass, String userToken, String deviceId, OnConnListener connListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/cloud/device/query", jsonObject.toString(), connListener);
    }

    /**
     * Checks a payment by paymentId; env is sent under "environment".
     */
    public void requestCloudOrderPay(String paymentId, String userId, String userPass, String userToken, int env, OnConnListener connlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payment_id", paymentId);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);
            jsonObject.put("environment", env);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/ipc/paypal/check_payment", jsonObject.toString(), connlistener);
    }

    /**
     * Requests the payment page for an order. env is sent under "env" here but under "environment"
     * in requestCloudOrderPay, and this path lacks the /ipc prefix of the other ms calls; keep
     * both differences when editing.
     */
    public void requestCloudOrderPayWebUrl(String orderId, int env, String appid, String userId, String userPass, String userToken, OnConnListener connlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_pass", userPass);
            jsonObject.put("user_token", userToken);
            jsonObject.put("order_id", orderId);
            jsonObject.put("env", env);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("https://ms.camera.example/paypal/payment/create", jsonObject.toString(), connlistener);
    }
}
