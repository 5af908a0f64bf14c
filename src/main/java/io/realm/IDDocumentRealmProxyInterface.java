// The interface that Realm's annotation processor makes beside IDDocumentRealmProxy (the first
// commit lacks it): the accessors through which Realm reads and writes the fields of an IDDocument.
package io.realm;

/**
 * Each of the 24 fields has a realmGet$ and realmSet$ pair of the same type, and the names match
 * exactly (ID, validationSucess and the rest as spelled here).
 */
public interface IDDocumentRealmProxyInterface {
    /**
     * ID is the only int field.
     */
    public int realmGet$ID();
    public void realmSet$ID(int value);
    public String realmGet$documentFrontPath();
    public void realmSet$documentFrontPath(String value);
    public String realmGet$documentBackPath();
    public void realmSet$documentBackPath(String value);
    public String realmGet$idIssueState();
    public void realmSet$idIssueState(String value);
    /**
     * The three validation accessors take and return Strings, not booleans.
     */
    public String realmGet$validationSucess();
    public void realmSet$validationSucess(String value);
    public String realmGet$validationFailed();
    public void realmSet$validationFailed(String value);
    public String realmGet$validationNotChecked();
    public void realmSet$validationNotChecked(String value);
    public String realmGet$scanId();
    public void realmSet$scanId(String value);
    public String realmGet$countryDocumentType();
    public void realmSet$countryDocumentType(String value);
    public String realmGet$documentType();
    public void realmSet$documentType(String value);
    /**
     * Several fields have a twin with a MobbScan suffix: documentType, name, surname, address and
     * issuingAuthority. Each twin is a separate String, so setting one leaves the other unchanged.
     */
    public String realmGet$documentTypeMobbScan();
    public void realmSet$documentTypeMobbScan(String value);
    public String realmGet$personalNumber();
    public void realmSet$personalNumber(String value);
    public String realmGet$salutation();
    public void realmSet$salutation(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nameMobbScan();
    public void realmSet$nameMobbScan(String value);
    public String realmGet$surname();
    public void realmSet$surname(String value);
    public String realmGet$surnameMobbScan();
    public void realmSet$surnameMobbScan(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * validAddress is the only boolean field. Unlike the String accessors, its getter cannot
     * return null.
     */
    public boolean realmGet$validAddress();
    public void realmSet$validAddress(boolean value);
    public String realmGet$addressMobbScan();
    public void realmSet$addressMobbScan(String value);
    public String realmGet$dateOfBirth();
    public void realmSet$dateOfBirth(String value);
    public String realmGet$mrz();
    public void realmSet$mrz(String value);
    public String realmGet$issuingAuthority();
    public void realmSet$issuingAuthority(String value);
    public String realmGet$issuingAuthorityMobbScan();
    public void realmSet$issuingAuthorityMobbScan(String value);
}
