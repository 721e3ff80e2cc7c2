/*
 * Builds the server endpoint URLs for the app and the form parameter sets sent to them. A base
 * address is read once from the kdcz.api system property, with a built-in default when it is
 * unset. Each endpoint field is that base with a fixed path name appended. Each static builder
 * creates a new RequestParams and puts one key per argument. Many builders share a name with an
 * endpoint field, such as sortsel, kidexpertsco, indexpic, comment, apply and Add_Client.
 */
package com.sollevik.kdcz.app.constans;

import com.loopj.android.http.RequestParams;

public class HttpConstants {



    /**
     * System.getProperty returns the kdcz.api value when it is set and the default otherwise. The
     * value must end in a slash, because each endpoint below appends its path name with no
     * separator: a base ending in /Index/ plus "download" gives /Index/download.
     */
    public static String API_ONLINE = System.getProperty("kdcz.api", "https://app.example/app1kdcz/index.php/Home/Index/");


    /**
     * Static initializers run in textual order when the class loads, so API and every URL below
     * are computed once from API_ONLINE. Assigning API later at run time does not change the
     * endpoint strings already built; each of them would have to be reassigned as well.
     */
    public static String API = API_ONLINE;
    public static String Get_Version = API + "download";
    public static String categoryvedio = API + "categoryvedio";
    public static String videoeids = API + "videoeids";
    public static String business = API + "business";
    public static String Add_Client = API + "appointment1";
    public static String clicklike = API + "clicklike";
    /**
     * Ends with "?id=", so the caller must append the id itself. For example, ArticleDetail + "12"
     * yields the base plus articleapp?id=12.
     */
    public static String ArticleDetail = API + "articleapp?id=";
    public static String listpic = API + "lunbo";
    public static String Add_ClientS = API + "getphone1";
    public static String experts = API + "experts";
    public static String pageexpertsco = API + "pageexpertsco";
    public static String sortsel = API + "sortsel";
    public static String contactus = API + "contactus";
    public static String kidexpertsco = API + "kidexpertsco";
    public static String apply = API + "apply1";
    public static String listpic1 = API + "listpic1";
    public static String updtstart = API + "updtstart";
    public static String RegisterLogin = API + "logins";
    public static String ModifyPwd = API + "fpwd";
    public static String MatchCode = API + "fpwdrcode";
    public static String category = API + "category";
    public static String RegisterCode = API + "getcode1";
    public static String fpwdcode = API + "fpwdcode";


    public static String RegisterUser = API + "registers";
    public static String RequestHead = API + "RequestHead";
    public static String ChangeUserHead = API + "reface";
    public static String rename = API + "rename";

    public static String ChangePassword = API + "repass";
    public static String comment = API + "comment";

    public static String info = API + "info";
    public static String articlea = API + "articlea";

    public static String indexpic = API + "indexpic";

    public static String pointhos = API + "pointhos";
    public static String articlec = API + "articlec";
    public static String categorya = API + "categorya";
    public static String categoryd = API + "categoryd";
    public static String selswt = API + "selswt";
    public static String sbonecase = API + "sbonecase";
    public static String sbtwocase = API + "sbtwocase";
    public static String disease = API + "disease";
    public static String ptag = API + "ptag";
    public static String selkeyword = API + "selkeyword";
    public static String keyword_content = API + "keyword_content";
    public static String onecaseswt = API + "onecaseswt";
    public static String catedoctorname = API + "catedoctorname";
    public static String selhospital = API + "selhospital";

    public static String user_feedback = API + "user_feedback";
    public static String notice = API + "notice";
    public static String indeximg = API + "indeximg";

    public static String numbers = API + "numbers";
    public static String number2 = API + "number2";


    public static String docvideo = API + "docvideo";
    public static String theme = API + "theme";
    public static String OnlyColumn = API + "OnlyColumn";

    public static String docs = API + "docs";

    public static String doubt = API + "doubt";




    /**
     * Returns a new RequestParams that holds only the info key. The builders below follow the same
     * pattern: literal key names, with each argument passed through as given.
     */
    public static RequestParams feedback(String info) {
        RequestParams params = new RequestParams();
        params.put("info", info);
        return params;
    }


    public static RequestParams login(String telphone, String pwd) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("pwd", pwd);
        return params;
    }

    /**
     * All six arguments are sent, each under a key spelled like its parameter. The telphone and
     * pwd keys are the same ones that login uses.
     */
    public static RequestParams register(String telphone, String pwd,
                                         String username, String code, String sex, String appid) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("pwd", pwd);
        params.put("username", username);
        params.put("code", code);
        params.put("sex", sex);
        params.put("appid", appid);

        return params;
    }

    public static RequestParams getcode(String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        return params;
    }

    /**
     * Here the phone number goes under the key mobile, as in getcode, while updatepwd and login
     * use telphone. The key name therefore depends on which builder is chosen.
     */
    public static RequestParams matchtelcode(String mobile, String code) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        return params;
    }

    public static RequestParams updatepwd(String npwd, String code, String telphone) {
        RequestParams params = new RequestParams();
        params.put("npwd", npwd);
        params.put("code", code);
        params.put("telphone", telphone);
        return params;
    }



    /**
     * Puts only pwd and id.
     */
    public static RequestParams RequestHead(String pwd, String id) {
        RequestParams params = new RequestParams();
        params.put("pwd", pwd);
        params.put("id", id);
        return params;
    }

    /**
     * Puts only telphone and id.
     */
    public static RequestParams ChangeUserHead(String telphone, String id) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("id", id);
        return params;
    }

    /**
     * No endpoint field shares this name. It puts telphone and username, the same username key
     * that register uses.
     */
    public static RequestParams ChangeNickname(String telphone, String username) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("username", username);
        return params;
    }

    /**
     * Sends three keys: pwd and npwd as separate values, alongside telphone.
     */
    public static RequestParams ChangePassword(String pwd, String telphone, String npwd) {
        RequestParams params = new RequestParams();
        params.put("pwd", pwd);
        params.put("telphone", telphone);
        params.put("npwd", npwd);
        return params;
    }

    /**
     * start and end are plain strings, so the caller formats the range bounds. This three-argument
     * form never sends limit.
     */
    public static RequestParams sortsel(String type, String start, String end) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("start", start);
        params.put("end", end);
        return params;
    }

    /**
     * limit must be non-null, because equals is called on it. When it equals "limit", that same
     * literal is sent as the value; any other string, including an empty one, leaves the key out.
     * For example, sortsel("1", "0", "10", "x") puts only type, start and end.
     */
    public static RequestParams sortsel(String type, String start, String end, String limit) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("start", start);
        params.put("end", end);
        // the limit flag is only sent when the caller passes "limit"
        if (limit.equals("limit")) {
            params.put("limit", limit);
        }
        return params;
    }

    /**
     * Uses the same start and end paging keys as sortsel, but sends no type.
     */
    public static RequestParams professorpage(String start, String end) {
        RequestParams params = new RequestParams();
        params.put("start", start);
        params.put("end", end);
        return params;
    }

    /**
     * All arguments are positional Strings, so callers must follow the signature order, in which
     * sex comes before age, even though age is put first. Swapping the two still compiles and
     * sends each value under the wrong key.
     */
    public static RequestParams Add_Client(String username, String sex, String age, String desc, String datatime, String telphone, String address, String type, String hospital, String doctor) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("age", age);
        params.put("sex", sex);
        params.put("telphone", telphone);
        params.put("datatime", datatime);
        params.put("desc", desc);
        params.put("address", address);
        params.put("type", type);
        params.put("hospital", hospital);
        params.put("doctor", doctor);

        return params;
    }

    /**
     * The amount arrives as a string, so any number formatting is left to the caller.
     */
    public static RequestParams apply(String applyname, String tel, String applymoney) {
        RequestParams params = new RequestParams();
        params.put("applyname", applyname);
        params.put("tel", tel);
        params.put("applymoney", applymoney);
        return params;
    }

    /**
     * Takes fifteen positional String arguments, each sent under a key equal to its parameter
     * name. This includes the capitalized keys HttpHeader, AppId and UserAgentForRequest. The put
     * order differs from the argument order.
     */
    public static RequestParams Add_ClientS(String phone, String imei, String address, String province, String city, String longitude, String latitude, String channel, String mtyb, String height, String width, String mac, String HttpHeader, String AppId, String UserAgentForRequest
    ) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("imei", imei);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("channel", channel);
        params.put("mtyb", mtyb);
        params.put("height", height);
        params.put("width", width);
        params.put("mac", mac);
        params.put("HttpHeader", HttpHeader);
        params.put("AppId", AppId);
        params.put("UserAgentForRequest", UserAgentForRequest);
        return params;
    }

    /**
     * The one-argument overload sends only id; the two-argument overload below adds titleid.
     */
    public static RequestParams kidexpertsco(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        return params;
    }


    public static RequestParams kidexpertsco(String id, String titleid) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("titleid", titleid);
        return params;
    }

    /**
     * The one-argument overload sends only type; the overload below adds province.
     */
    public static RequestParams indexpic(String type) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        return params;
    }

    public static RequestParams indexpic(String type, String province) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("province", province);
        return params;
    }


    /**
     * The arguments come in the order telphone, info, id, type, while type is put before id.
     * Callers must follow the signature order.
     */
    public static RequestParams comment(String telphone, String info, String id, String type) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("info", info);
        params.put("type", type);
        params.put("id", id);
        return params;
    }

}
