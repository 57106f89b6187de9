package contacts.permissions;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int contacts_accounts_request_permission_description = 2131820619;

    public static int contacts_accounts_request_permission_title = 2131820620;

    public static int contacts_request_permission_description = 2131820622;

    public static int contacts_request_permission_title = 2131820623;
  }
}
