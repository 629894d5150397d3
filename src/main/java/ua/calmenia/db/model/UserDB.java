package ua.calmenia.db.model;

import com.google.gson.Gson;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

import ua.calmenia.api.models.user.profille.UserProfileResponse;

/**
 * The signed-in user's profile as last loaded from the server. programsWithAcceptedTerms is the
 * JSON list of the ids of the programs whose terms the user accepted, e.g. "[1,2]".
 */
@Entity
public class UserDB {

    @Id
    private Long id;
    private String uiName;
    private String email;
    private String phone;
    private String userPhoto;
    private int points;
    private String programsWithAcceptedTerms;

    @Keep
    public UserDB(UserProfileResponse.User user) {
        this.id = user.getId();
        this.uiName = user.getUiName();
        this.email = user.getEmail();
        this.phone = user.getPhone();
        this.userPhoto = user.getPhoto();
        this.points = user.getPoints();
        // A missing list is stored as "null", which lists no program.
        this.programsWithAcceptedTerms = new Gson().toJson(user.getProgramsWithAcceptedTerms());
    }

    @Generated(hash = 1925586004)
    public UserDB(Long id, String uiName, String email, String phone, String userPhoto, int points,
            String programsWithAcceptedTerms) {
        this.id = id;
        this.uiName = uiName;
        this.email = email;
        this.phone = phone;
        this.userPhoto = userPhoto;
        this.points = points;
        this.programsWithAcceptedTerms = programsWithAcceptedTerms;
    }

    @Generated(hash = 1312299826)
    public UserDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUiName() {
        return this.uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getPoints() {
        return this.points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getProgramsWithAcceptedTerms() {
        return this.programsWithAcceptedTerms;
    }

    public void setProgramsWithAcceptedTerms(String programsWithAcceptedTerms) {
        this.programsWithAcceptedTerms = programsWithAcceptedTerms;
    }
}
