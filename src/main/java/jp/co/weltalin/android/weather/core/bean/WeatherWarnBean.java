/*
 * Carries one weather warning report for an area: reference time, headline and prefecture, a chain
 * of area code/name pairs, and three parallel groups for warnings, advisories and emergencies.
 * Each group has the same shape: an announce text, an int announce code, and category and
 * condition lists whose entries are string-to-string maps. The bean only stores what a setter is
 * given; nothing here links a code to its text or checks that the groups agree.
 */
package jp.co.weltalin.android.weather.core.bean;

import java.util.List;
import java.util.Map;

public class WeatherWarnBean implements WeatherBean {
    private static final long serialVersionUID = 6302511698797982537L;

    /* メタ情報 */
    private String refDatetime;
    /**
     * The reference time is stored as a string, so any format or time zone it carries is left to
     * whoever sets and reads it.
     */
    private String headline;
    /**
     * Prefecture and area codes are strings, so a value such as "01" keeps its leading zero,
     * whereas an int would hold 1.
     */
    private String prefCode;
    private String prefName;

    /* エリア情報 */
    private String firstAreaCode;
    private String firstAreaName;
    /**
     * Each area level is an independent code/name pair; setting the first-level area does not
     * clear or update the second-level or warn-area pair.
     */
    private String secondAreaCode;
    private String secondAreaName;
    private String warnAreaCode;
    private String warnAreaName;

    /**
     * Each announce code is an int defaulting to 0, so an unset code cannot be told apart from a
     * code of 0, while the matching announce text defaults to null.
     */
    private String warningAnnounce;
    private int warningAnnounceCode;
    /**
     * Category and condition lists are null until set, so an empty list and a missing one are
     * different states here.
     */
    private List<Map<String, String>> warningCategory;
    private List<Map<String, String>> warningCondition;

    /**
     * The advisory fields mirror the warning fields one for one, and nothing here checks that the
     * two groups describe the same area.
     */
    private String advisoryAnnounce;
    private int advisoryAnnounceCode;
    private List<Map<String, String>> advisoryCategory;
    private List<Map<String, String>> advisoryCondition;

    /**
     * The emergency group repeats the same four-field shape; a caller that reads only warnings and
     * advisories will not see anything stored here.
     */
    private String emergencyAnnounce;
    private int emergencyAnnounceCode;
    private List<Map<String, String>> emergencyCategory;
    private List<Map<String, String>> emergencyCondition;

    public String getAdvisoryAnnounce() {
        return advisoryAnnounce;
    }

    public int getAdvisoryAnnounceCode() {
        return advisoryAnnounceCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean's contents.
     */
    public List<Map<String, String>> getAdvisoryCategory() {
        return advisoryCategory;
    }

    public List<Map<String, String>> getAdvisoryCondition() {
        return advisoryCondition;
    }

    public String getEmergencyAnnounce() {
        return emergencyAnnounce;
    }

    public int getEmergencyAnnounceCode() {
        return emergencyAnnounceCode;
    }

    public List<Map<String, String>> getEmergencyCategory() {
        return emergencyCategory;
    }

    public List<Map<String, String>> getEmergencyCondition() {
        return emergencyCondition;
    }

    public String getFirstAreaCode() {
        return firstAreaCode;
    }

    public String getFirstAreaName() {
        return firstAreaName;
    }

    public String getHeadline() {
        return headline;
    }

    public String getPrefCode() {
        return prefCode;
    }

    public String getPrefName() {
        return prefName;
    }

    public String getRefDatetime() {
        return refDatetime;
    }

    public String getSecondAreaCode() {
        return secondAreaCode;
    }

    public String getSecondAreaName() {
        return secondAreaName;
    }

    public String getWarnAreaCode() {
        return warnAreaCode;
    }

    public String getWarnAreaName() {
        return warnAreaName;
    }

    public String getWarningAnnounce() {
        return warningAnnounce;
    }

    public int getWarningAnnounceCode() {
        return warningAnnounceCode;
    }

    public List<Map<String, String>> getWarningCategory() {
        return warningCategory;
    }

    public List<Map<String, String>> getWarningCondition() {
        return warningCondition;
    }

    public void setAdvisoryAnnounce(String advisoryAnnounce) {
        this.advisoryAnnounce = advisoryAnnounce;
    }

    public void setAdvisoryAnnounceCode(int advisoryAnnounceCode) {
        this.advisoryAnnounceCode = advisoryAnnounceCode;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list or its
     * maps show through the getter.
     */
    public void setAdvisoryCategory(List<Map<String, String>> advisoryCategory) {
        this.advisoryCategory = advisoryCategory;
    }

    public void setAdvisoryCondition(List<Map<String, String>> advisoryCondition) {
        this.advisoryCondition = advisoryCondition;
    }

    public void setEmergencyAnnounce(String emergencyAnnounce) {
        this.emergencyAnnounce = emergencyAnnounce;
    }

    public void setEmergencyAnnounceCode(int emergencyAnnounceCode) {
        this.emergencyAnnounceCode = emergencyAnnounceCode;
    }

    public void setEmergencyCategory(List<Map<String, String>> emergencyCategory) {
        this.emergencyCategory = emergencyCategory;
    }

    public void setEmergencyCondition(List<Map<String, String>> emergencyCondition) {
        this.emergencyCondition = emergencyCondition;
    }

    public void setFirstAreaCode(String firstAreaCode) {
        this.firstAreaCode = firstAreaCode;
    }

    public void setFirstAreaName(String firstAreaName) {
        this.firstAreaName = firstAreaName;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setPrefCode(String prefCode) {
        this.prefCode = prefCode;
    }

    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    public void setRefDatetime(String refDatetime) {
        this.refDatetime = refDatetime;
    }

    public void setSecondAreaCode(String secondAreaCode) {
        this.secondAreaCode = secondAreaCode;
    }

    public void setSecondAreaName(String secondAreaName) {
        this.secondAreaName = secondAreaName;
    }

    public void setWarnAreaCode(String warnAreaCode) {
        this.warnAreaCode = warnAreaCode;
    }

    public void setWarnAreaName(String warnAreaName) {
        this.warnAreaName = warnAreaName;
    }

    public void setWarningAnnounce(String warningAnnounce) {
        this.warningAnnounce = warningAnnounce;
    }

    public void setWarningAnnounceCode(int warningAnnounceCode) {
        this.warningAnnounceCode = warningAnnounceCode;
    }

    public void setWarningCategory(List<Map<String, String>> warningCategory) {
        this.warningCategory = warningCategory;
    }

    public void setWarningCondition(List<Map<String, String>> warningCondition) {
        this.warningCondition = warningCondition;
    }

}
