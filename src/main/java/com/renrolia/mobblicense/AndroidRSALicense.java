/*
 * Android implementation of the license decoder. It reads a PEM public key with the Spongy Castle
 * PEM parser, uses that library's provider for RSA, and decodes Base64 with android.util.Base64.
 */
package com.renrolia.mobblicense;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;

import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter;

public class AndroidRSALicense extends AbstractRSALicense {

    @Override
    protected PublicKey readPublicKeyFromInputStream(InputStream publicKeyFileStream) throws IOException {
        PublicKey result = null;


        // The provider is registered on every key read; Security.addProvider does nothing and
        // returns -1 if a provider with the same name is already installed.
        Security.addProvider(new BouncyCastleProvider());

        // Read the key file content
        byte[] publicKeyEncoded = IOUtils.toByteArray(publicKeyFileStream);

        // Try to build a PEM/ASN1 parser using the key file
        PEMParser pemParser = new PEMParser(new InputStreamReader(
                new ByteArrayInputStream(publicKeyEncoded)));

        Object readObj;
        // The loop stops at the first key found or at the end of the PEM data, skipping other
        // object kinds. If nothing matches, null is returned and loadPublicKey stores null.
        while (((readObj = pemParser.readObject()) != null) && (result == null)) {
            if (readObj instanceof SubjectPublicKeyInfo) {
                JcaPEMKeyConverter conv = new JcaPEMKeyConverter();
                // SubjectPublicKeyInfo is the encoded public-key structure; the converter turns it
                // into a JCA PublicKey.
                result = conv.getPublicKey((SubjectPublicKeyInfo) readObj);
            } else if (readObj instanceof PublicKey) {
                result = (PublicKey) readObj;
            }
        }

        return result;
    }

    @Override
    protected Provider getCryptographyProvider() {
        return new BouncyCastleProvider();
    }

    @Override
    protected byte[] decodeBase64(byte[] stringToDecode) {
        // DEFAULT accepts line breaks inside the encoded text.
        return Base64.decode(stringToDecode, Base64.DEFAULT);
    }

}
