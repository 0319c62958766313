/*
 * Holds, as one shared instance, the text fields and page images captured from the printed
 * identity document. update fills it from a string map and updateImage from tagged byte arrays.
 * CustomerFace reads its face image and uploads it as the ID face, and initialize clears
 * everything between verifications.
 */
package com.torletor.idverify.models;

import android.content.Context;

import java.util.HashMap;

public class CustomerIdentityDoc {

    public final static CustomerIdentityDoc INSTANCE = new CustomerIdentityDoc();

    /**
     * Page images set through updateImage; face is the portrait that CustomerFace uploads as the
     * ID face.
     */
    public byte[] face;
    public byte[] frontPage;
    public byte[] backPage;
    public byte[] holoPage;

    public String documentNo = null;

    public String name;
    public String surname;
    public String birthday = null;
    public String gender;
    public String nationality;
    public String identityNo;
    public String expiryDate = null;
    /**
     * An int here, unlike the string identity type in CustomerChip; initialize resets it to 0.
     */
    public int identityType;
    public String customerID;

    public Context context;

    /**
     * Calls VSession.getInstance only for its effect; the returned session is not kept.
     */
    public CustomerIdentityDoc() {
        VSession.getInstance();
    }

    public static CustomerIdentityDoc getInstance() {
        return INSTANCE;

    }

    public byte[] getBackPage() {
        return backPage;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public byte[] getFace() {
        return face;
    }

    public byte[] getFrontPage() {
        return frontPage;
    }

    public String getGender() {
        return gender;
    }

    public byte[] getHoloPage() {
        return holoPage;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getSurname() {
        return surname;
    }

    public void create(HashMap<String, String> params) {
        // No-op
    }

    /**
     * Stores only the first context given, converted to the application context.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Clears every text field, image, customerID and identityType, so nothing from a previous
     * document remains.
     */
    public void initialize() {
        // Customer Identity Document Information
        setId(null);
        setIdentityType(0);
        setIdentityNo(null);
        setDocumentNo(null);
        setName(null);
        setSurname(null);
        setGender(null);
        setBirthday(null);
        setNationality(null);
        setCustomerID(null);


        // Customer Face and Identity Document Image Information
        setFace(null);
        setBackPage(null);
        setFrontPage(null);
        setHoloPage(null);
        setExpiryDate(null);
    }

    public void setId(String id) {
        // The id is not stored
    }

    public void setBackPage(byte[] backPage) {
        this.backPage = backPage;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFace(byte[] face) {
        this.face = face;
    }

    public void setFrontPage(byte[] frontPage) {
        this.frontPage = frontPage;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHoloPage(byte[] holoPage) {
        this.holoPage = holoPage;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityType(int documentType) {
        this.identityType = documentType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Copies eight values from the map by their backend keys, with birthdate feeding birthday. A
     * missing key sets its field to null, and identityType, customerID and the images are left
     * unchanged.
     */
    public void update(HashMap<String, String> params) {
        setName(params.get("name"));
        setSurname(params.get("surname"));
        setNationality(params.get("nationality"));
        setBirthday(params.get("birthdate"));
        setGender(params.get("gender"));
        setIdentityNo(params.get("identity_no"));
        setDocumentNo(params.get("document_no"));
        setExpiryDate(params.get("expiry_date"));
    }

    /**
     * Routes image bytes by their type tag; any other tag throws IllegalStateException, and a null
     * tag throws NullPointerException from the string switch.
     */
    public void updateImage(byte[] imageBytes, String imageType) {
        switch (imageType) {
            case "frontpage": {
                setFrontPage(imageBytes);
                break;
            }
            case "backpage": {
                setBackPage(imageBytes);
                break;
            }
            case "holopage": {
                setHoloPage(imageBytes);
                break;
            }
            case "face": {
                setFace(imageBytes);
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + imageType);
        }
    }
}
