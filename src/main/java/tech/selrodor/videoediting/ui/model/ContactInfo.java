/*
 * Mutable holder for four contact strings: name, phone, email and address. Each is null until its
 * setter runs, and each getter returns exactly what was last set, with no checks or trimming.
 */
package tech.selrodor.videoediting.ui.model;

public class ContactInfo {
    private String name;
    private String phone;
    private String email;
    private String address;

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
