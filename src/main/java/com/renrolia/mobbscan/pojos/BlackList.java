package com.renrolia.mobbscan.pojos;

/**
 * An entry of the black list: a person (name, surname) and the number of a document that must
 * not be accepted.
 */
public class BlackList {

    /**
     * id has only a setter, so nothing in this class reads it back.
     */
    private long id;
    private String name;
    private String surname;
    /**
     * The number is kept as text, so leading zeros and letters survive.
     */
    private String number;

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
