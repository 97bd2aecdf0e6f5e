/*
 * Adapts the library's downloader service: it supplies the licensing public key and the salt that
 * MainActivity uses to build its licence checker, and it names the alarm receiver class.
 */
package com.cp.app;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import obfuse.NPStringFog;

public class NfsDownloaderService extends DownloaderService
{
  private static final String BASE64_PUBLIC_KEY_NA = "";
  private static final String BASE64_PUBLIC_KEY_ROW = "";

  private static final byte[] SALT = new byte[0];

  public String getPublicKey()
  {
    // Chooses between two decoded strings by testing whether the package name contains a third;
    // m_Activity must be set before this is called.
    return MainActivity.m_Activity.getPackageName().contains(NPStringFog.decode("")) ? NPStringFog.decode("") : NPStringFog.decode("");
  }

  public byte[] getSALT()
  {
    return SALT;
  }

  /**
   * Names the receiver class that the downloader base class targets with its alarms, which is
   * NfsAlarmReceiver.
   */
  public String getAlarmReceiverClassName()
  {
    return NfsAlarmReceiver.class.getName();
  }
}
