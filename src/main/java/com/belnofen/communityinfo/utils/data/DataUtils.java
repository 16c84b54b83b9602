/*
 * Holds the app's shared login state in static fields and converts form values between display
 * text and numeric codes. getUserInfo lazily creates the single HouseholdInfo that
 * LoginToHouseInfo fills from loginInfo, so loginInfo must be set before that copy runs. Each
 * lookup pair maps text to a code by its position in a freshly built list, and maps a code back to
 * text by reversing that same arithmetic. getStatus turns a status code into display text.
 */
package com.belnofen.communityinfo.utils.data;

import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.belnofen.communityinfo.entity.LoginInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataUtils {

    public static final int DEFAULT_CARD_TYPE = 1; //默认身份证
    /**
     * Mutable global flags and snapshots; any code that can see this class can read and overwrite
     * them directly.
     */
    public static boolean USER_LOGIN = false; //用户是否登录
    public static boolean NO_VISITOR_TO_USER = true; // 游客是否过去用户
    public static long PUSH_CONNECT_TIME;  //推送连接的时间
    public static HouseholdInfo householdInfo; //用户登录成功后数据
    public static LoginInfo loginInfo; //用户初次登陆的基本数据


    /**
     * Creates the shared HouseholdInfo on first call and returns the same instance afterwards,
     * unless the public field is reassigned; the second null check inside the lock stops two
     * threads from each creating one.
     */
    public static HouseholdInfo getUserInfo() {
        if (householdInfo == null) {
            synchronized (HouseholdInfo.class) {
                if (householdInfo == null)
                    householdInfo = new HouseholdInfo();
            }
        }
        return householdInfo;
    }

    /*认证状态*/
    public static String getStatus(String status) {

        // A null status throws NullPointerException here, since Java switches on String call
        // hashCode; codes other than 1, 2, 3, 4 and 9 get the same text as code 1.
        switch (status) {
            case "1": //未认证
                status = "未审核";
                break;
            case "2": //已认证
                status = "已审核";
                break;
            case "3":  // 已失效
                status = "已注销";
                break;
            case "4":
                status = "已过期";
                break;
            case "9":
                status = "物业人员";
                break;
            default:
                status = "未审核";
                break;
        }
        return status;
    }

    /*民族Key*/
    public static int getNationKey(String nation) {
        // Gives 1-based codes: the first entry gives 1, and text not in the list gives 0.
        return getNations().indexOf(nation) + 1;
    }

    /*民族Value*/
    public static String getNationValue(String key) {
        // Code "0" gives index -1 and throws IndexOutOfBoundsException; text that is not a number
        // throws NumberFormatException.
        return getNations().get(Integer.valueOf(key) - 1);
    }


    /*民族*/
    public static List<String> getNations() {
        // Builds a new list on each call, so callers may change the result without affecting later
        // lookups.
        return new ArrayList<String>(Arrays.asList("汉族,蒙古族,回族,藏族,维吾尔族,苗族,彝族,壮族,布依族,朝鲜族,满族,侗族,瑶族,白族,土家族,哈尼族,哈萨克族,傣族,黎族,傈僳族,佤族,畲族,高山族,拉祜族,水族,东乡族,纳西族,景颇族,柯尔克孜族,土族,达翰尔族,么佬族,羌族,布朗族,撒拉族,毛南族,仡佬族,锡伯族,阿昌族,普米族,塔吉克族,怒族,乌孜别克族,俄罗斯族,鄂温克族,德昂族,保安族,裕固族,京族,塔塔尔族,独龙族,鄂伦春族,赫哲族,门巴族,珞巴族,基诺族".split(",")));
    }


    /*性别Key*/
    public static int getGenderKey(String gender) {
        List<String> genders = getGender();
        // Codes run in reverse of list order, from 0: index 2 gives 3-2-1=0, index 0 gives 2, and
        // unknown text gives 3-(-1)-1=3.
        return genders.size() - genders.indexOf(gender) - 1;
    }

    /*性别Value*/
    public static String getGenderValue(String key) {
        List<String> genders = getGender();
        // Inverse of getGenderKey: code "0" reads index 2, and code "3" reads index -1 and throws.
        return genders.get(genders.size() - Integer.valueOf(key) - 1);
    }

    /*性别*/
    public static List<String> getGender() {
        return new ArrayList<String>(Arrays.asList("未知", "女", "男"));
    }


    /*身份Key*/
    public static int getIdentityKey(String identity) {
        List<String> identities = getIdentity();
        // Codes count down from 3 for the first entry to 1 for the last; unknown text gives 4.
        return identities.size() - identities.indexOf(identity);
    }

    /*身份Value*/
    public static String getIdentityValue(String key) {
        List<String> identities = getIdentity();
        // Code "1" reads index 2; code "0" reads index 3 and throws, as does any value above 3.
        return identities.get(identities.size() - Integer.valueOf(key));
    }

    /*身份*/
    public static List<String> getIdentity() {
        return new ArrayList<String>(Arrays.asList("家属", "租客", "业主"));
    }


    /*与业主关系Key*/
    public static int getRelationshipKey(String relationship) {
        List<String> relationships = getRelationship();
        // With 17 entries, the last gives code 1 and the first gives 17; unknown text gives 18.
        return relationships.size() - relationships.indexOf(relationship);
    }

    /*与业主关系Value*/
    public static String getRelationshipValue(String key) {
        List<String> relationships = getRelationship();
        return relationships.get(relationships.size() - Integer.valueOf(key));
    }

    /*与业主关系*/
    public static List<String> getRelationship() {
        return new ArrayList<String>(Arrays.asList("其他", "侄子", "女婿", "儿媳", "外孙", "弟弟", "哥哥", "妹妹", "姐姐", "孙女", "孙子", "丈夫", "妻子", "女儿", "儿子", "母亲", "父亲"));
    }

    /*证件类型Key*/
    public static int getCertificateKey(String certificate) {
        List<String> certificates = getCertificate();
        // With 12 entries, the last gives code 1, the same value as DEFAULT_CARD_TYPE; unknown
        // text gives 13.
        return certificates.size() - certificates.indexOf(certificate);
    }

    /*证件类型Value*/
    public static String getCertificateValue(String key) {
        List<String> certificates = getCertificate();
        return certificates.get(certificates.size() - Integer.valueOf(key));
    }

    /*证件类型*/
    public static List<String> getCertificate() {
        return new ArrayList<String>(Arrays.asList("暂住证(居住证)", "华侨回国定居证", "外国人旅游证", "外国人出入境证", "外国人临时居留证", "外国人居留证", "外国人永久居留证", "台湾居民定居证", "往来港澳通行证", "澳门身份证", "香港身份证", "居民身份证"));
    }

    /*信息转换*/
    public static void LoginToHouseInfo() {
        // Throws NullPointerException if loginInfo has not been set; each call to getUserInfo
        // returns the same shared object, so every setter writes into it.
        getUserInfo().setId(loginInfo.getId());
        getUserInfo().setTownId(loginInfo.getTownId());
        getUserInfo().setBuildingId(loginInfo.getBuildingId());
        getUserInfo().setHouseId(loginInfo.getHouseId());
        getUserInfo().setSex(loginInfo.getSex());
        getUserInfo().setPersonName(loginInfo.getPersonName());
        getUserInfo().setCardPic2(loginInfo.getCardPic2());
        getUserInfo().setCardPic1(loginInfo.getCardPic1());
        getUserInfo().setPicUrl(loginInfo.getPicUrl());
        getUserInfo().setNation(loginInfo.getNation());
        getUserInfo().setRentEndDate(loginInfo.getRentEndDate());
        getUserInfo().setRelationship(loginInfo.getRelationship());
        getUserInfo().setCardIndate(loginInfo.getCardIndate());
        getUserInfo().setCardId(loginInfo.getCardId());
        getUserInfo().setCompany(loginInfo.getCompany());
        getUserInfo().setVidUrl(loginInfo.getVidUrl());
        getUserInfo().setPhone(loginInfo.getPhone());

        getUserInfo().setOwnerRelationship(loginInfo.getOwnerRelationship());
        getUserInfo().setCheckInDate(loginInfo.getCheckInDate());
        getUserInfo().setBirthday(loginInfo.getBirthday());

        getUserInfo().setNativePlace(loginInfo.getNativePlace());
        getUserInfo().setPermanentAddress(loginInfo.getPermanentAddress());
        getUserInfo().setCardType(loginInfo.getCardType());
        getUserInfo().setCardNo(loginInfo.getCardNo());
        // Concatenation turns each name into text, so a null name is stored as the word null.
        getUserInfo().setTownName(loginInfo.getTownName() + "");
        getUserInfo().setBuildingName(loginInfo.getBuildingName() + "");
        getUserInfo().setHouseName(loginInfo.getHouseName() + "");
    }


}
