/*
 * Holds a user profile as mutable state: personal details, contact data, event counts,
 * verification and VIP fields, and two nested objects with per-platform about, download and
 * version text. Every scalar is a String, and each accessor only reads or replaces one field, so
 * nothing is validated or derived. There are no Jackson annotations, so any binding by name has to
 * match the snake_case field and accessor names exactly. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and adding or removing a field can make copies
 * serialized earlier unreadable.
 */
package com.eltetor.bean;

import java.io.Serializable;

public class Test implements Serializable {

    /**
     * Age, stature and weight are text; numeric use such as comparing ages needs parsing, and the
     * caller must handle null and non-numeric input.
     */
    private String age;
    /**
     * Nested platform info that stays null until setAndroid runs, so getAndroid().getVersion() on
     * a fresh object throws NullPointerException.
     */
    private AndroidEntity android;
    private String apply_time;
    private String area;
    private String charge;
    private String city;
    /**
     * Event counters (collected, joined, posted, followed) are strings: showing them needs no
     * parsing, but adding to them does.
     */
    private String collect_event_count;
    private String commend;
    private String email;
    private String expert_apply;
    private String expert_remark;
    private String expert_time;
    private String face;
    private String follow_count;
    /**
     * Location is split across from_area, province, city and area, each set on its own, so nothing
     * keeps them consistent with one another.
     */
    private String from_area;
    private String gender;
    private IosEntity ios;
    private String join_event_count;
    private String love;
    /**
     * An on/off switch held as text; compare it with equals against the expected value, never with
     * ==.
     */
    private String msg_on_off;
    private String my_address;
    private String my_name;
    private String my_phone;
    private String nickname;
    private String post_event_count;
    private String province;
    private String speciality;
    private String stature;
    /**
     * User id as text, so matching it against another record is a string comparison, and "7" does
     * not equal "07".
     */
    private String uid;
    private String update_head;
    /**
     * Balance as text, so arithmetic on it means parsing first and writing the result back as a
     * string.
     */
    private String user_money;
    private String username;
    /**
     * Verification flags and VIP fields, all text. vip_start and vip_end are set independently, so
     * nothing here ensures the end follows the start.
     */
    private String validate_idcard;
    private String validate_organization;
    private String validate_vip;
    private String vip_end;
    private String vip_grade;
    private String vip_grade_name;
    private String vip_start;
    private String weight;

    /**
     * Setters come first and getters after; each touches only its own field, so setting one never
     * changes another.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setAndroid(AndroidEntity android) {
        this.android = android;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollect_event_count(String collect_event_count) {
        this.collect_event_count = collect_event_count;
    }

    public void setCommend(String commend) {
        this.commend = commend;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpert_apply(String expert_apply) {
        this.expert_apply = expert_apply;
    }

    public void setExpert_remark(String expert_remark) {
        this.expert_remark = expert_remark;
    }

    public void setExpert_time(String expert_time) {
        this.expert_time = expert_time;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public void setFrom_area(String from_area) {
        this.from_area = from_area;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIos(IosEntity ios) {
        this.ios = ios;
    }

    public void setJoin_event_count(String join_event_count) {
        this.join_event_count = join_event_count;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setMsg_on_off(String msg_on_off) {
        this.msg_on_off = msg_on_off;
    }

    public void setMy_address(String my_address) {
        this.my_address = my_address;
    }

    public void setMy_name(String my_name) {
        this.my_name = my_name;
    }

    public void setMy_phone(String my_phone) {
        this.my_phone = my_phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPost_event_count(String post_event_count) {
        this.post_event_count = post_event_count;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_head(String update_head) {
        this.update_head = update_head;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValidate_idcard(String validate_idcard) {
        this.validate_idcard = validate_idcard;
    }

    public void setValidate_organization(String validate_organization) {
        this.validate_organization = validate_organization;
    }

    public void setValidate_vip(String validate_vip) {
        this.validate_vip = validate_vip;
    }

    public void setVip_end(String vip_end) {
        this.vip_end = vip_end;
    }

    public void setVip_grade(String vip_grade) {
        this.vip_grade = vip_grade;
    }

    public void setVip_grade_name(String vip_grade_name) {
        this.vip_grade_name = vip_grade_name;
    }

    public void setVip_start(String vip_start) {
        this.vip_start = vip_start;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Getters return the stored references directly, so for the nested entities a caller that
     * changes a returned object changes this profile.
     */
    public String getAge() {
        return age;
    }

    /**
     * Returns null until setAndroid has been called; callers reading nested values must check this
     * first.
     */
    public AndroidEntity getAndroid() {
        return android;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getArea() {
        return area;
    }

    public String getCharge() {
        return charge;
    }

    public String getCity() {
        return city;
    }

    public String getCollect_event_count() {
        return collect_event_count;
    }

    public String getCommend() {
        return commend;
    }

    public String getEmail() {
        return email;
    }

    public String getExpert_apply() {
        return expert_apply;
    }

    public String getExpert_remark() {
        return expert_remark;
    }

    public String getExpert_time() {
        return expert_time;
    }

    public String getFace() {
        return face;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getFrom_area() {
        return from_area;
    }

    public String getGender() {
        return gender;
    }

    public IosEntity getIos() {
        return ios;
    }

    public String getJoin_event_count() {
        return join_event_count;
    }

    public String getLove() {
        return love;
    }

    public String getMsg_on_off() {
        return msg_on_off;
    }

    public String getMy_address() {
        return my_address;
    }

    public String getMy_name() {
        return my_name;
    }

    public String getMy_phone() {
        return my_phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPost_event_count() {
        return post_event_count;
    }

    public String getProvince() {
        return province;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getStature() {
        return stature;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdate_head() {
        return update_head;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getUsername() {
        return username;
    }

    public String getValidate_idcard() {
        return validate_idcard;
    }

    public String getValidate_organization() {
        return validate_organization;
    }

    public String getValidate_vip() {
        return validate_vip;
    }

    public String getVip_end() {
        return vip_end;
    }

    public String getVip_grade() {
        return vip_grade;
    }

    public String getVip_grade_name() {
        return vip_grade_name;
    }

    public String getVip_start() {
        return vip_start;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Android release info: about text, download string, and version as both a code and a name.
     * Being static, it can be built without a Test instance, and being Serializable lets it travel
     * inside a serialized profile.
     */
    public static class AndroidEntity implements Serializable {

        private String about;
        private String download;
        /**
         * version_code and version are separate strings; comparing releases by code needs numeric
         * parsing, since as text "10" sorts before "9".
         */
        private String version_code;
        private String version;

        public void setAbout(String about) {
            this.about = about;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAbout() {
            return about;
        }

        public String getDownload() {
            return download;
        }

        public String getVersion_code() {
            return version_code;
        }

        public String getVersion() {
            return version;
        }
    }

    /**
     * iOS counterpart of AndroidEntity with about, download and version but no version_code, so
     * code comparing the two platforms gets no numeric code for iOS from this class.
     */
    public static class IosEntity implements Serializable {

        private String about;
        private String download;
        /**
         * The only version value here is a string, so ordering iOS releases means parsing or
         * splitting it first; plain text comparison puts "1.10" before "1.9".
         */
        private String version;

        public void setAbout(String about) {
            this.about = about;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAbout() {
            return about;
        }

        public String getDownload() {
            return download;
        }

        public String getVersion() {
            return version;
        }
    }
}
