package model;

/**
 * Profile as read from a response; each getter returns its field as set, or null if never set.
 */
public class UserInfoResponse {

    private String name;
    private String family;
    private String mobile;
    private String gender;

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }
}
