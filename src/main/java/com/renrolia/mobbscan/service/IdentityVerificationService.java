/*
 * Declares three identity verification steps on one request: video preprocessing, best-selfie
 * selection with an image builder, and liveness scoring. Each returns a double.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.pojos.request.IdentityVerificationRequest;

public interface IdentityVerificationService {

	double preprocessInputVideo(IdentityVerificationRequest identityRequest);

	double getBestSelfie(IdentityVerificationRequest identityRequest, MobbScanImageBuilder builder);

	double getLivenessScore(IdentityVerificationRequest identityRequest);

}
