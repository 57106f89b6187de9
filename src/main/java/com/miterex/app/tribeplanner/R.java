package com.miterex.app.tribeplanner;

public final class R {
  private R() {}

  public static final class string {
    public static int firebase_database_url = 2131820816;

    public static int gcm_defaultSenderId = 2131820817;

    public static int google_api_key = 2131820818;

    public static int google_app_id = 2131820819;

    public static int google_crash_reporting_api_key = 2131820820;

    public static int google_storage_bucket = 2131820821;

    public static int project_id = 2131820963;

    private string() {}
  }

  public static final class xml {
    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    private xml() {}
  }
}
