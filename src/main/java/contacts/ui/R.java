package contacts.ui;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int contacts_ui_photo_picker_dialog_choices_1 = 2130903040;

    public static int contacts_ui_photo_picker_dialog_choices_2 = 2130903041;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int user_input_dialog_margin_horizontal = 2131165315;
  }

  public static final class id {
    private id() {}

    public static int customRingtone = 2131361880;

    public static int dataDeleteButton = 2131361882;

    public static int dataField = 2131361883;

    public static int dataTypeField = 2131361884;

    public static int firstNameField = 2131361894;

    public static int lastNameField = 2131361912;

    public static int middleNameField = 2131361921;

    public static int namePrefixField = 2131361923;

    public static int nameSuffixField = 2131361924;

    public static int phoneticFirstNameField = 2131361935;

    public static int phoneticLastNameField = 2131361936;

    public static int phoneticMiddleNameField = 2131361937;

    public static int secondaryDataField = 2131361961;

    public static int sendToVoicemail = 2131361963;

    public static int starred = 2131361977;
  }

  public static final class layout {
    private layout() {}

    public static int view_data_entity = 2131558444;

    public static int view_data_entity_with_type = 2131558445;

    public static int view_name = 2131558446;

    public static int view_options = 2131558447;

    public static int view_organization = 2131558448;
  }

  public static final class string {
    private string() {}

    public static int contacts_ui_address_hint = 2131820624;

    public static int contacts_ui_custom_label_input_dialog_title = 2131820625;

    public static int contacts_ui_email_hint = 2131820626;

    public static int contacts_ui_event_hint = 2131820627;

    public static int contacts_ui_im_hint = 2131820628;

    public static int contacts_ui_name_first_hint = 2131820629;

    public static int contacts_ui_name_last_hint = 2131820630;

    public static int contacts_ui_name_middle_hint = 2131820631;

    public static int contacts_ui_name_phonetic_first_hint = 2131820632;

    public static int contacts_ui_name_phonetic_last_hint = 2131820633;

    public static int contacts_ui_name_phonetic_middle_hint = 2131820634;

    public static int contacts_ui_name_prefix_hint = 2131820635;

    public static int contacts_ui_name_suffix_hint = 2131820636;

    public static int contacts_ui_nickname_hint = 2131820637;

    public static int contacts_ui_note_hint = 2131820638;

    public static int contacts_ui_organization_company_hint = 2131820639;

    public static int contacts_ui_organization_title_hint = 2131820640;

    public static int contacts_ui_phone_number_hint = 2131820641;

    public static int contacts_ui_photo_picker_dialog_title = 2131820642;

    public static int contacts_ui_photo_select_error = 2131820643;

    public static int contacts_ui_photo_take_error = 2131820644;

    public static int contacts_ui_relation_hint = 2131820645;

    public static int contacts_ui_ringtone_select_error = 2131820646;

    public static int contacts_ui_sip_address_hint = 2131820647;

    public static int contacts_ui_website_hint = 2131820648;
  }
}
