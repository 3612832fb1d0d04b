/*
 * Holds only the id from a JSON object; any other keys are skipped.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyPeopleItem implements Serializable {

    @JsonProperty("id")
    private String id;

}
