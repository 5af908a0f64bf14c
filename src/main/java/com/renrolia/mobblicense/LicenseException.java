/*
 * Checked exception for licensing failures. It carries a LicenseExceptionReason so callers can
 * tell, for example, a device limit from a generic error; constructors that take no reason use
 * GENERIC.
 */
package com.renrolia.mobblicense;

public class LicenseException  extends Exception {

	public enum LicenseExceptionReason {
		GENERIC,
		DEVICES_LIMIT,
		DEVICE_DEACTIVATED,
		CONNECTION_ERROR,
		NO_LICENSE_ID,
		NO_LISTENER
    }

    private static final long serialVersionUID = 1573886940128553819L;
    private LicenseExceptionReason reason;

	
	public LicenseException() {
        this(LicenseExceptionReason.GENERIC, null);
	}
	
	public LicenseException(final String detailMessage) {
        this(LicenseExceptionReason.GENERIC, detailMessage);
	}

    public LicenseException(final LicenseExceptionReason reason, final String detailMessage) {
		super(detailMessage);
        this.reason = reason;
	}

    /**
     * This constructor sets no reason, so getReason returns null for an exception built from a
     * Throwable alone.
     */
    public LicenseException(final Throwable throwable) {
		super(throwable);
	}

    public LicenseException(final String detailMessage, final Throwable throwable) {
        this(LicenseExceptionReason.GENERIC, detailMessage, throwable);
    }

    public LicenseException(final LicenseExceptionReason reason, final String detailMessage, final Throwable throwable) {
		super(detailMessage, throwable);
        this.reason = reason;
	}


    public LicenseExceptionReason getReason() {
        return reason;
    }

}
