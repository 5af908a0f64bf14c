/*
 * Holds a license that arrives as a Base64 file of RSA blocks. It decrypts the blocks with a
 * loaded public key and exposes the decrypted key=value text as named features. Subclasses supply
 * the platform pieces: reading the key, the cryptography provider and Base64 decoding.
 * loadPublicKey must run before setLicenseEncoded, since both the block size and the decryption
 * use publicKey. Until setLicenseEncoded succeeds, licenseProperties is null and getFeature
 * returns null for every name. The FEATURE_ constants are the property keys, and equals compares
 * all twelve of them.
 */
package com.renrolia.mobblicense;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.crypto.Cipher;

public abstract class AbstractRSALicense {

    protected static final String TAG = "AbstractRSALicense";

    public static final String LICENSE_TYPE_UNLIMITED = "1";
    public static final String LICENSE_TYPE_PER_DEVICE = "2";
    public static final String LICENSE_TYPE_PER_USAGE = "3";

    public static final String LICENSE_FOR_PRODUCTION = "1";
    public static final String LICENSE_FOR_DEVELOPMENT = "0";

    public static final String FEATURE_LICENSE_ID = "license-id";
    public static final String FEATURE_PRODUCT_ID = "product-id";
    public static final String FEATURE_LICENSE_TYPE_ID = "license-type";
    public static final String FEATURE_VALID_UNTIL = "valid-until";
    public static final String FEATURE_VALID_FROM = "valid-from";
    public static final String FEATURE_METHODS_AVAILABLE = "methods-available";
    public static final String FEATURE_NUM_USERS = "users";
    public static final String FEATURE_APP_IDENTIFIER = "app-identifier";
    public static final String FEATURE_DEVICE_ID = "device-id";
    public static final String FEATURE_NUM_DEVICES = "devices";
    public static final String FEATURE_MAX_USAGES = "max-usages";
    public static final String FEATURE_PRODUCTION = "production";

    /**
     * Set by loadPublicKey; setLicenseEncoded casts it to RSAPublicKey, so a key of another
     * algorithm makes that cast throw ClassCastException.
     */
    PublicKey publicKey = null;

    /**
     * Null until a license has been decoded; each setLicenseEncoded call replaces it with a new
     * Properties object.
     */
    protected Properties licenseProperties = null;

    /**
     * The key returned here is what loadPublicKey stores and what setLicenseEncoded later uses for
     * both the block size and decryption.
     */
    abstract protected PublicKey readPublicKeyFromInputStream(InputStream publicKeyFileStream) throws IOException;

    /**
     * Passed to Cipher.getInstance for every block that setLicenseEncoded decrypts.
     */
    abstract protected Provider getCryptographyProvider();

    /**
     * Turns the raw license file bytes into RSA ciphertext before they are cut into blocks.
     */
    abstract protected byte[] decodeBase64(byte[] stringToDecode);

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        AbstractRSALicense rhs = (AbstractRSALicense)obj;

        // Every feature on this side must be non-null, since equals is called on it. A null
        // feature on rhs only makes the result false.
        return (getFeature(FEATURE_LICENSE_ID).equals(rhs.getFeature(FEATURE_LICENSE_ID)) &&
                getFeature(FEATURE_PRODUCT_ID).equals(rhs.getFeature(FEATURE_PRODUCT_ID)) &&
                getFeature(FEATURE_LICENSE_TYPE_ID).equals(rhs.getFeature(FEATURE_LICENSE_TYPE_ID)) &&
                getFeature(FEATURE_VALID_UNTIL).equals(rhs.getFeature(FEATURE_VALID_UNTIL)) &&
                getFeature(FEATURE_VALID_FROM).equals(rhs.getFeature(FEATURE_VALID_FROM)) &&
                getFeature(FEATURE_METHODS_AVAILABLE).equals(rhs.getFeature(FEATURE_METHODS_AVAILABLE)) &&
                getFeature(FEATURE_NUM_USERS).equals(rhs.getFeature(FEATURE_NUM_USERS)) &&
                getFeature(FEATURE_APP_IDENTIFIER).equals(rhs.getFeature(FEATURE_APP_IDENTIFIER)) &&
                getFeature(FEATURE_NUM_DEVICES).equals(rhs.getFeature(FEATURE_NUM_DEVICES)) &&
                getFeature(FEATURE_DEVICE_ID).equals(rhs.getFeature(FEATURE_DEVICE_ID)) &&
                getFeature(FEATURE_MAX_USAGES).equals(rhs.getFeature(FEATURE_MAX_USAGES)) &&
                getFeature(FEATURE_PRODUCTION).equals(rhs.getFeature(FEATURE_PRODUCTION)));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    // Feature getters
    public Date getFeatureAsDate(String key) {
        Date result = null;
        String feature = getFeature(key);
        if (feature != null) {
            // Dates are stored as a four-digit year, month and day separated by dots.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // Text that does not parse leaves result null, so callers get null for both a missing
            // date and a malformed one.
            try {
                result = sdf.parse(feature);
            } catch (ParseException e) {
                // Do nothing
            }
        }

        return result;
    }

    public void setFeature(String name, String value) {
        // licenseProperties is only created by setLicenseEncoded, so calling this before a license
        // is decoded throws NullPointerException; a null value also throws, since Properties is a
        // Hashtable.
        licenseProperties.put(name, value);
    }

    public String getFeature(String name) {

        String result = null;

        // No license has been decoded yet, so every feature reads as absent.
        if (licenseProperties == null) {
            return result;
        }


        if (licenseProperties.containsKey(name)) {
            result = licenseProperties.getProperty(name);
        }

        return result;
    }


    // PublicKey load
    public void loadPublicKey(InputStream publicKeyFileStream) throws Exception {

        // Replaces any earlier key; later licenses are decrypted with whichever key was loaded
        // last.
        publicKey = readPublicKeyFromInputStream(publicKeyFileStream);

    }


    // LicenseEncode load
    public void setLicenseEncoded(InputStream licenseFileStream) throws Exception {

        // Read the complete file
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The caller keeps ownership of licenseFileStream: it is read to the end here but not
        // closed.
        IOUtils.copy(licenseFileStream, baos);
        byte[] licenseEncoded = baos.toByteArray();
        licenseEncoded = decodeBase64(licenseEncoded);

        InputStream licenseEncodedBuffered = new ByteArrayInputStream(licenseEncoded);

        ByteArrayOutputStream licenseDecodedOutputStream = new ByteArrayOutputStream();

        // Read the RSA modulus and use it to define the maximum number of bytes each block record can contain
        byte[] buffer = new byte[((RSAPublicKey) publicKey).getModulus().bitLength() / 8];

        // Read & decode each block and concat the results
        try {
            // ByteArrayInputStream.read fills the whole buffer except at the tail, so every chunk
            // lines up with a block boundary.
            int bytesRead = licenseEncodedBuffered.read(buffer);
            while (bytesRead != -1) {
                // Build the cypher for this block
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", getCryptographyProvider());
                cipher.init(Cipher.DECRYPT_MODE, publicKey);

                // Decode this block of the license file and append the result
                ByteArrayOutputStream memOutputStream = new ByteArrayOutputStream();
                // Only bytesRead bytes are copied, so a short last read carries no leftover bytes
                // from the previous block.
                memOutputStream.write(buffer, 0, bytesRead);

                byte[] partialDecoded = memOutputStream.toByteArray();
                // doFinal removes the PKCS#1 padding, so each block yields fewer plaintext bytes
                // than it holds; the results are appended in file order.
                partialDecoded = cipher.doFinal(partialDecoded);

                licenseDecodedOutputStream.write(partialDecoded);

                // Read the next block record
                bytesRead = licenseEncodedBuffered.read(buffer);
            }
        } catch (IOException e) {
            // An IOException is only printed, and whatever was decrypted so far is still parsed
            // below. Cipher exceptions such as bad padding are not caught here; they leave through
            // the throws clause and leave licenseProperties unchanged.
            e.printStackTrace();
        }

        byte[] licenseDecoded = licenseDecodedOutputStream.toByteArray();
        // The plaintext is Properties text, with key=value lines keyed by the FEATURE_ names.
        String strLicenseFile = new String(licenseDecoded);
        // Lets create Properties from input stream to be able to work with the license as map
        licenseProperties = new Properties();
        licenseProperties.load(new ByteArrayInputStream(strLicenseFile.getBytes()));

    }



}
