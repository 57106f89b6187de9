package contacts.entities.custom.gender;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int customdata_gender_custom = 2131820662;

    public static int customdata_gender_female = 2131820663;

    public static int customdata_gender_male = 2131820664;
  }
}
