/*
 * Jackson-mapped record of points and smileys for a teacher at a school, with a timestamp, status
 * and code. Known keys map to typed fields through @JsonProperty. Any other key in incoming JSON
 * is kept in a side map and written back out, so a round trip does not lose fields this class does
 * not declare. Null fields are left out of output, and the rest are written in the order listed in
 * @JsonPropertyOrder.
 */
package com.welrozo.android.model.smileyandpoints;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "teacherId", "schoolId", "point", "smiley", "timestamp",
		"status", "code" })
public class TeacherPoint {

	// Boxed types let an absent value stay null, so under NON_NULL it is omitted instead of being
	// written as 0.
	@JsonProperty("teacherId")
	private Integer teacherId;
	@JsonProperty("schoolId")
	private Integer schoolId;
	@JsonProperty("point")
	private Double point;
	@JsonProperty("smiley")
	private Double smiley;
	@JsonProperty("timestamp")
	private Long timestamp;
	@JsonProperty("status")
	private String status;
	@JsonProperty("code")
	private String code;
	// Holds keys Jackson could not match to a declared property; it starts empty and grows through
	// setAdditionalProperty.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The teacherId
	 */
	@JsonProperty("teacherId")
	public Integer getTeacherId() {
		return teacherId;
	}

	/**
	 * 
	 * @param teacherId
	 *            The teacherId
	 */
	@JsonProperty("teacherId")
	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	/**
	 * 
	 * @return The schoolId
	 */
	@JsonProperty("schoolId")
	public Integer getSchoolId() {
		return schoolId;
	}

	/**
	 * 
	 * @param schoolId
	 *            The schoolId
	 */
	@JsonProperty("schoolId")
	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	/**
	 * 
	 * @return The point
	 */
	@JsonProperty("point")
	public Double getPoint() {
		return point;
	}

	/**
	 * 
	 * @param point
	 *            The point
	 */
	@JsonProperty("point")
	public void setPoint(Double point) {
		this.point = point;
	}

	/**
	 * 
	 * @return The smiley
	 */
	@JsonProperty("smiley")
	public Double getSmiley() {
		return smiley;
	}

	/**
	 * 
	 * @param smiley
	 *            The smiley
	 */
	@JsonProperty("smiley")
	public void setSmiley(Double smiley) {
		this.smiley = smiley;
	}

	/**
	 * 
	 * @return The timestamp
	 */
	@JsonProperty("timestamp")
	public Long getTimestamp() {
		return timestamp;
	}

	/**
	 * 
	 * @param timestamp
	 *            The timestamp
	 */
	@JsonProperty("timestamp")
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * 
	 * @return The status
	 */
	@JsonProperty("status")
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	@JsonProperty("status")
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * 
	 * @return The code
	 */
	@JsonProperty("code")
	public String getCode() {
		return code;
	}

	/**
	 * 
	 * @param code
	 *            The code
	 */
	@JsonProperty("code")
	public void setCode(String code) {
		this.code = code;
	}

	// Returns the live map, not a copy, so entries that callers add are also serialized as
	// top-level keys.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Jackson calls this for each unknown key; a repeated key overwrites the earlier value.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
