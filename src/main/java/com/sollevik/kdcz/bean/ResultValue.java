/*
 * Holds the payload parts a response can carry, one field per kind of content. Each field is
 * either a single object or an ArrayList, and a field stays null unless its setter is called.
 * Setters store the given reference, so the caller and this object share the same list. Many
 * fields reuse their type name as the field name; in a type position the name still means the
 * type, so plain and fully qualified forms in the signatures refer to the same class.
 */
package com.sollevik.kdcz.bean;

import java.util.ArrayList;

public class ResultValue {

    private User user;
    private Indeximg Indeximg;
    /**
     * The field name is the same as its type name; the accessors use the fully qualified name
     * com.sollevik.kdcz.bean.theme to refer to the type.
     */
    theme theme;
    private Categoryd categorydoc;
    /**
     * A single string value read through getGetcode1, not a list.
     */
    private String getcode1;
    private ArrayList<String> appraise;
    /**
     * The element type is the lowercase class doubt; the accessors spell it as
     * com.sollevik.kdcz.bean.doubt.
     */
    private ArrayList<doubt> doubt;

    private ArrayList<Sortseel> Sortseel;
    private Down Down;
    private ArrayList<Usercomment> usercomment;
    private Introduction Introduction;
    private Kidexpertsco Kidexpertsco;

    public ArrayList<String> getAppraise() {
        return appraise;
    }

    public ArrayList<com.sollevik.kdcz.bean.doubt> getDoubt() {
        return doubt;
    }

    public void setDoubt(ArrayList<com.sollevik.kdcz.bean.doubt> doubt) {
        this.doubt = doubt;
    }

    public void setAppraise(ArrayList<String> appraise) {
        this.appraise = appraise;
    }

    public ArrayList<Usercomment> getUsercomment() {
        return usercomment;
    }

    public void setUsercomment(ArrayList<Usercomment> usercomment) {
        this.usercomment = usercomment;
    }


    /**
     * Read through getExperts, which declares the fully qualified type. It is the same class as
     * here.
     */
    private ArrayList<Experts> Experts;
    private Contactus Contactus;

    public Categoryd getCategorydoc() {
        return categorydoc;
    }

    public void setCategorydoc(Categoryd categorydoc) {
        this.categorydoc = categorydoc;
    }

    public com.sollevik.kdcz.bean.theme getTheme() {
        return theme;
    }

    public void setTheme(com.sollevik.kdcz.bean.theme theme) {
        this.theme = theme;
    }

    /**
     * A list of Indexpic entries, separate from the single Indeximg object declared above.
     */
    private ArrayList<Indexpic> Indexpic;
    /**
     * Package-private, unlike most fields here. It is a single Listpic1 object, not a list.
     */
    Listpic1 Listpic1;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Declared after its accessors; Java lets methods use instance fields regardless of
     * declaration order.
     */
    String number;

    public com.sollevik.kdcz.bean.Indeximg getIndeximg() {
        return Indeximg;
    }

    public void setIndeximg(com.sollevik.kdcz.bean.Indeximg indeximg) {
        Indeximg = indeximg;
    }

    private ArrayList<Notice> Notice;


    public ArrayList<Notice> getNotice() {
        return Notice;
    }

    public void setNotice(ArrayList<Notice> notice) {
        Notice = notice;
    }

    public ArrayList<Onecaseswt> getOnecaseswt() {
        return Onecaseswt;
    }

    public void setOnecaseswt(ArrayList<Onecaseswt> onecaseswt) {
        Onecaseswt = onecaseswt;
    }

    public ArrayList<Selkeyword> getSelkeyword() {
        return Selkeyword;
    }

    public void setSelkeyword(ArrayList<Selkeyword> selkeyword) {
        Selkeyword = selkeyword;
    }

    private ArrayList<Onecaseswt> Onecaseswt;
    private ArrayList<Selkeyword> Selkeyword;
    /**
     * A list of Categoryd, separate from categorydoc, which holds a single Categoryd and is read
     * through getCategorydoc.
     */
    private ArrayList<Categoryd>  Categoryd;

    /**
     * A plain string exposed through getSelswt, unlike the list-valued fields around it.
     */
    String selswt;

    public ArrayList<Categoryd> getCategoryd() {
        return Categoryd;
    }

    public void setCategoryd(ArrayList<Categoryd> categoryd) {
        Categoryd = categoryd;
    }

    private ArrayList<Categorya> Categorya;
    private ArrayList<sbonecase> sbonecase;
    private ArrayList<sbtwocase> sbtwocase;

    public ArrayList<sbonecase> getSbonecase() {
        return sbonecase;
    }

    /**
     * The parameter uses the fully qualified name while the getter uses the simple name; both mean
     * the same class.
     */
    public void setSbonecase(ArrayList<com.sollevik.kdcz.bean.sbonecase> sbonecase) {
        this.sbonecase = sbonecase;
    }

    public ArrayList<sbtwocase> getSbtwocase() {
        return sbtwocase;
    }

    public void setSbtwocase(ArrayList<com.sollevik.kdcz.bean.sbtwocase> sbtwocase) {
        this.sbtwocase = sbtwocase;
    }

    public Disease getDisease() {
        return Disease;
    }

    public void setDisease(Disease disease) {
        Disease = disease;
    }

    private Disease Disease;


    public String getSelswt() {
        return selswt;
    }

    public void setSelswt(String selswt) {
        this.selswt = selswt;
    }

    /**
     * A plain string exposed through getHealthInfo.
     */
    String HealthInfo;
    private ArrayList<Articlec> Articlec;

    public ArrayList<com.sollevik.kdcz.bean.Categorya> getCategorya() {
        return Categorya;
    }

    public void setCategorya(ArrayList<com.sollevik.kdcz.bean.Categorya> categorya) {
        Categorya = categorya;
    }

    public ArrayList<com.sollevik.kdcz.bean.Articlec> getArticlec() {
        return Articlec;
    }

    public void setArticlec(ArrayList<com.sollevik.kdcz.bean.Articlec> articlec) {
        Articlec = articlec;
    }

    public String getHealthInfo() {
        return HealthInfo;
    }

    public void setHealthInfo(String healthInfo) {
        HealthInfo = healthInfo;
    }

    public com.sollevik.kdcz.bean.Listpic1 getListpic1() {
        return Listpic1;
    }

    public void setListpic1(com.sollevik.kdcz.bean.Listpic1 listpic1) {
        Listpic1 = listpic1;
    }

    private ArrayList<Articlea> Articlea;
    private ArrayList<Category> Category;

    public ArrayList<Articlea> getArticlea() {
        return Articlea;
    }

    public void setArticlea(ArrayList<Articlea> articlea) {
        Articlea = articlea;
    }

    public ArrayList<Category> getCategory() {
        return Category;
    }

    public void setCategory(ArrayList<Category> category) {
        Category = category;
    }

    public String getGetcode1() {
        return getcode1;
    }

    public void setGetcode1(String getcode1) {
        this.getcode1 = getcode1;
    }

    /**
     * Returns the list declared a few lines below. As with number, declaration order does not
     * matter for access from methods.
     */
    public ArrayList<ImgInfo> getImgInfo() {
        return ImgInfo;
    }

    public void setImgInfo(ArrayList<ImgInfo> ImgInfo) {
        this.ImgInfo = ImgInfo;
    }

    private ArrayList<ImgInfo> ImgInfo;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ArrayList<com.sollevik.kdcz.bean.Indexpic> getIndexpic() {
        return Indexpic;
    }

    public void setIndexpic(ArrayList<com.sollevik.kdcz.bean.Indexpic> indexpic) {
        Indexpic = indexpic;
    }

    public Introduction getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(com.sollevik.kdcz.bean.Introduction introduction) {
        Introduction = introduction;
    }

    public com.sollevik.kdcz.bean.Kidexpertsco getKidexpertsco() {
        return Kidexpertsco;
    }

    public void setKidexpertsco(com.sollevik.kdcz.bean.Kidexpertsco kidexpertsco) {
        Kidexpertsco = kidexpertsco;
    }

    public ArrayList<com.sollevik.kdcz.bean.Sortseel> getSortseel() {
        return Sortseel;
    }

    public void setSortseel(ArrayList<com.sollevik.kdcz.bean.Sortseel> sortseel) {
        Sortseel = sortseel;
    }

    public com.sollevik.kdcz.bean.Down getDown() {
        return Down;
    }

    public void setDown(com.sollevik.kdcz.bean.Down down) {
        Down = down;
    }

    public ArrayList<com.sollevik.kdcz.bean.Shuffling> getShuffling() {
        return Shuffling;
    }

    public void setShuffling(ArrayList<com.sollevik.kdcz.bean.Shuffling> shuffling) {
        Shuffling = shuffling;
    }

    /**
     * Declared after its accessors, which use the fully qualified element type throughout.
     */
    private ArrayList<com.sollevik.kdcz.bean.Shuffling> Shuffling;

    public ArrayList<com.sollevik.kdcz.bean.Experts> getExperts() {
        return Experts;
    }

    public void setExperts(ArrayList<com.sollevik.kdcz.bean.Experts> experts) {
        Experts = experts;
    }

    public com.sollevik.kdcz.bean.Contactus getContactus() {
        return Contactus;
    }

    public void setContactus(com.sollevik.kdcz.bean.Contactus contactus) {
        Contactus = contactus;
    }


}
