/*
 * Tracks two worker threads by name plus a score for each, and lets a caller block until those
 * threads finish. synchronizeIdentityVerificationThreads scans every live JVM thread and joins any
 * whose name equals a stored ID, so the IDs must be set first and must match Thread names exactly.
 * Other code writes the scores through the setters. When a join is interrupted, that score is
 * reset to its default.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.Map;
import java.util.Set;

public class IdentityVerificationThreadHandlerService {

	static final Logger LOG = LoggerFactory.getLogger(IdentityVerificationThreadHandlerService.class);

	private String facialMatchingThreadID = null;
	private String livenessThreadID = null;
	/**
	 * These starting values of -7 and -6 are the same ones written back when a join is
	 * interrupted.
	 */
	private double facialMatchingThreadScore = -7d;
	private double livenessThreadScore = -6d;

	/**
	 * Waits, with a timeout, for the identity verification threads (facial
	 * matching of the best frame and liveness) to finish before the identity
	 * verification process returns the results
	 */
	public void synchronizeIdentityVerificationThreads() {
		LOG.debug("[synchronizeIdentityVerificationThreads] Synchronizing identityVerificationThreads");
		Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
		Set<Thread> threadSet = map.keySet();
		// A null ID matches no thread, because equals(null) is false, so that wait is skipped.
		// Threads that have already ended are not in the snapshot and are not waited for. Several
		// threads sharing one name are each joined.
		for (Thread thread : threadSet) {
			if (thread.getName().equals(getFacialMatchingThreadID())) {
				try {
					// Waits at most 15 seconds, then carries on without knowing whether the thread
					// finished. Together with the 30-second liveness wait, the call can block
					// about 45 seconds.
					thread.join(15000);
				} catch (InterruptedException e) {
					LOG.warn("[synchronizeIdentityVerificationThreads] Facial matching thread was interrupted");
					facialMatchingThreadScore = -7d;

				}
			}
			if (thread.getName().equals(getLivenessThreadID())) {
				try {
					thread.join(30000);
				} catch (InterruptedException e) {
					LOG.warn("[synchronizeIdentityVerificationThreads] Liveness thread was interrupted");
					livenessThreadScore = -6d;
				}
			}
		}
	}

	public String getFacialMatchingThreadID() {
		return facialMatchingThreadID;
	}

	public void setFacialMatchingThreadID(String facialMatchingThreadID) {
		this.facialMatchingThreadID = facialMatchingThreadID;
	}

	public String getLivenessThreadID() {
		return livenessThreadID;
	}

	public void setLivenessThreadID(String livenessThreadID) {
		this.livenessThreadID = livenessThreadID;
	}

	public double getFacialMatchingThreadScore() {
		return facialMatchingThreadScore;
	}

	public void setFacialMatchingThreadScore(double facialMatchingThreadScore) {
		this.facialMatchingThreadScore = facialMatchingThreadScore;
	}

	public double getLivenessThreadScore() {
		return livenessThreadScore;
	}

	public void setLivenessThreadScore(double livenessThreadScore) {
		this.livenessThreadScore = livenessThreadScore;
	}

}
