package tech.selrodor.videoediting.ui.model;

/**
 * Form behind the new-password step: the password and the emailed reset code, as typed. Both start
 * null.
 */
public class FormModel {
    private String password;
    private String resetCode;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getResetCode() {
        return resetCode;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }
}
