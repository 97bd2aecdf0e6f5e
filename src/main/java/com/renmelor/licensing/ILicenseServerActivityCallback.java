/*
 * Implemented by whatever LicenseServerActivity reports its licence verdict to.
 */
package com.renmelor.licensing;

public interface ILicenseServerActivityCallback {
	void onLicenseResultStart();

	void onLicenseResultEnd();
}
