/*
 * Holds one level row read from JSON: an id, a display name and the minimum experience for that
 * level, all Strings, with unknown keys ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 
 * 所需经验类表
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllGradeExpList implements Serializable {

    @JsonProperty("grade_id")
    private String grade_id;// 等级标识 string 等级标识

    @JsonProperty("grade_name")
    private String grade_name;// 等级名称 string 等级名称

    /**
     * Parse this before ordering rows or finding a user's level, because as text "100" sorts
     * before "20".
     */
    @JsonProperty("min_experience")
    private String min_experience;// 最低经验 string 最低经验

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getMin_experience() {
        return min_experience;
    }

    public void setMin_experience(String min_experience) {
        this.min_experience = min_experience;
    }

    @Override
    public String toString() {
        return "AllGradeExpList{" + "grade_id='" + grade_id + '\'' + ", grade_name='" + grade_name + '\''
                + ", min_experience='" + min_experience + '\'' + '}';
    }
}
