package com.miterex.app.tribeplanner.presentation;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ic_launcher_background = 2131099716;
    }

    public static final class drawable {
        private drawable() {}

        public static int event = 2131230828;
        public static int event_upcoming = 2131230829;
        public static int expense = 2131230830;
        public static int group = 2131230833;
        public static int ic_launcher_background = 2131230840;
        public static int ic_launcher_foreground = 2131230841;
        public static int img_group_placeholder = 2131230846;
        public static int img_logo_ok = 2131230847;
        public static int tribe_planner_logo = 2131230864;
        public static int unpin = 2131230865;
        public static int user = 2131230866;
    }

    public static final class font {
        private font() {}

        public static int roboto_condensed = 2131296256;
        public static int truculenta = 2131296257;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class plurals {
        private plurals() {}

        public static int attached_images_count = 2131689472;
        public static int event_proposal_votes = 2131689473;
        public static int groups_active_event_count = 2131689474;
        public static int groups_active_expense_count = 2131689475;
        public static int groups_delete_advise_events_count = 2131689476;
        public static int groups_delete_advise_expenses_count = 2131689477;
    }

    public static final class raw {
        private raw() {}

        public static int anim_empty_list = 2131755008;
        public static int anim_empty_state = 2131755009;
        public static int anim_error = 2131755010;
        public static int anim_loader = 2131755011;
        public static int anim_thumb_up = 2131755012;
        public static int anim_warning = 2131755013;
    }

    public static final class string {
        private string() {}

        public static int accept = 2131820571;
        public static int action_pin = 2131820572;
        public static int action_unpin = 2131820573;
        public static int add = 2131820574;
        public static int add_groups_icon_description = 2131820575;
        public static int add_member = 2131820576;
        public static int add_members_to_group = 2131820577;
        public static int add_number = 2131820578;
        public static int app_name = 2131820582;
        public static int apply = 2131820583;
        public static int archive = 2131820584;
        public static int archived_feminine = 2131820585;
        public static int archived_masculine = 2131820586;
        public static int attach_file = 2131820587;
        public static int attachment = 2131820588;
        public static int back = 2131820589;
        public static int cancel = 2131820597;
        public static int clear = 2131820598;
        public static int contacts_permission_group_member_text = 2131820621;
        public static int create = 2131820650;
        public static int create_account = 2131820651;
        public static int create_and_continue = 2131820652;
        public static int create_event_button = 2131820653;
        public static int create_expense_button = 2131820654;
        public static int create_group_button = 2131820655;
        public static int create_new_event_button = 2131820656;
        public static int create_new_event_title = 2131820657;
        public static int create_new_expense_button = 2131820658;
        public static int create_new_expense_title = 2131820659;
        public static int create_new_group_button = 2131820660;
        public static int create_new_group_title = 2131820661;
        public static int delete = 2131820667;
        public static int edit = 2131820669;
        public static int email_field = 2131820670;
        public static int empty_field_error = 2131820671;
        public static int event_add_proposal_button = 2131820672;
        public static int event_add_proposal_title = 2131820673;
        public static int event_archive_advise_text = 2131820674;
        public static int event_archive_advise_title = 2131820675;
        public static int event_archived_text = 2131820676;
        public static int event_archived_title = 2131820677;
        public static int event_change_stage_to_closing_text = 2131820678;
        public static int event_change_stage_to_voting_text = 2131820679;
        public static int event_change_stage_to_waiting_text = 2131820680;
        public static int event_closing_phase = 2131820681;
        public static int event_create_expenses_from = 2131820682;
        public static int event_create_expenses_from_event = 2131820683;
        public static int event_date_field = 2131820684;
        public static int event_date_prompt = 2131820685;
        public static int event_delete_advise_text = 2131820686;
        public static int event_delete_advise_title = 2131820687;
        public static int event_deleted_text = 2131820688;
        public static int event_deleted_title = 2131820689;
        public static int event_detail_title = 2131820690;
        public static int event_edit_button = 2131820691;
        public static int event_edit_title = 2131820692;
        public static int event_last_day = 2131820693;
        public static int event_max_votes_edit_advice = 2131820694;
        public static int event_max_votes_per_person_field = 2131820695;
        public static int event_members_and_you = 2131820696;
        public static int event_more_than_one_votes_available = 2131820697;
        public static int event_name_field = 2131820698;
        public static int event_next_stage = 2131820699;
        public static int event_next_stage_change_confirm = 2131820700;
        public static int event_next_stage_closing = 2131820701;
        public static int event_next_stage_voting = 2131820702;
        public static int event_next_stage_waiting = 2131820703;
        public static int event_no_proposing_no_proposals = 2131820704;
        public static int event_no_votes = 2131820705;
        public static int event_one_vote_available = 2131820706;
        public static int event_or_expense_group_field = 2131820707;
        public static int event_proposal_create_dismiss_text = 2131820708;
        public static int event_proposal_create_dismiss_title = 2131820709;
        public static int event_proposal_create_expense_title = 2131820710;
        public static int event_proposal_create_expense_title_error = 2131820711;
        public static int event_proposal_deadline_field = 2131820712;
        public static int event_proposal_delete_advise_text = 2131820713;
        public static int event_proposal_delete_advise_title = 2131820714;
        public static int event_proposal_deleted_text = 2131820715;
        public static int event_proposal_deleted_title = 2131820716;
        public static int event_proposal_name_field = 2131820717;
        public static int event_proposals_selection_text = 2131820718;
        public static int event_proposals_selection_title = 2131820719;
        public static int event_proposals_title = 2131820720;
        public static int event_proposing_no_proposals = 2131820721;
        public static int event_proposing_phase = 2131820722;
        public static int event_since = 2131820723;
        public static int event_stage_prompt_closing = 2131820724;
        public static int event_stage_prompt_proposing = 2131820725;
        public static int event_stage_prompt_voting = 2131820726;
        public static int event_stage_prompt_waiting = 2131820727;
        public static int event_tomorrow = 2131820728;
        public static int event_unexpected_error_text = 2131820729;
        public static int event_until = 2131820730;
        public static int event_vote_proposal = 2131820731;
        public static int event_voting_deadline_field = 2131820732;
        public static int event_voting_phase = 2131820733;
        public static int event_waiting_phase = 2131820734;
        public static int event_you_have = 2131820735;
        public static int events = 2131820736;
        public static int exit = 2131820737;
        public static int expand = 2131820738;
        public static int expense_amount_field = 2131820739;
        public static int expense_amount_no_one_advanced_by = 2131820740;
        public static int expense_amount_one_advanced_by = 2131820741;
        public static int expense_amount_owed_text = 2131820742;
        public static int expense_archive_advise_text = 2131820743;
        public static int expense_archive_advise_title = 2131820744;
        public static int expense_archived = 2131820745;
        public static int expense_archived_text = 2131820746;
        public static int expense_archived_title = 2131820747;
        public static int expense_assigned_amount = 2131820748;
        public static int expense_assigned_percentage = 2131820749;
        public static int expense_attach_images = 2131820750;
        public static int expense_date_field = 2131820751;
        public static int expense_debt_settled_and_verified = 2131820752;
        public static int expense_delete_advise_text = 2131820753;
        public static int expense_delete_advise_title = 2131820754;
        public static int expense_deleted_text = 2131820755;
        public static int expense_deleted_title = 2131820756;
        public static int expense_details_title = 2131820757;
        public static int expense_edit_button = 2131820758;
        public static int expense_edit_title = 2131820759;
        public static int expense_exceeded_amount = 2131820760;
        public static int expense_exceeded_percentage = 2131820761;
        public static int expense_he_she_owes = 2131820762;
        public static int expense_he_she_owes_you = 2131820763;
        public static int expense_he_she_paid = 2131820764;
        public static int expense_he_she_paid_you = 2131820765;
        public static int expense_members_and_you = 2131820766;
        public static int expense_name_field = 2131820767;
        public static int expense_owe = 2131820768;
        public static int expense_owner_autovalidate_payment_text1 = 2131820769;
        public static int expense_owner_autovalidate_payment_text2 = 2131820770;
        public static int expense_owner_autovalidate_payment_text3 = 2131820771;
        public static int expense_owner_field = 2131820772;
        public static int expense_paid = 2131820773;
        public static int expense_paid_by_everyone = 2131820774;
        public static int expense_pay_text1 = 2131820775;
        public static int expense_pay_text2 = 2131820776;
        public static int expense_pay_text3 = 2131820777;
        public static int expense_payment_method = 2131820778;
        public static int expense_payment_method_bank_transfer = 2131820779;
        public static int expense_payment_method_bizum = 2131820780;
        public static int expense_payment_method_in_cash = 2131820781;
        public static int expense_payment_method_others = 2131820782;
        public static int expense_payment_notify_button = 2131820783;
        public static int expense_payment_pending_validation = 2131820784;
        public static int expense_payment_validation_text1 = 2131820785;
        public static int expense_payment_validation_text2 = 2131820786;
        public static int expense_payment_validation_text3 = 2131820787;
        public static int expense_payment_verify_button = 2131820788;
        public static int expense_payments_pay_now = 2131820789;
        public static int expense_payments_summary_title = 2131820790;
        public static int expense_payments_to_make = 2131820791;
        public static int expense_pending_actions = 2131820792;
        public static int expense_remaining_amount = 2131820793;
        public static int expense_remaining_percentage = 2131820794;
        public static int expense_split_allocations_fixed_per_person = 2131820795;
        public static int expense_split_allocations_title = 2131820796;
        public static int expense_split_by_fix_amount_title = 2131820797;
        public static int expense_split_by_percentage_title = 2131820798;
        public static int expense_split_equally = 2131820799;
        public static int expense_split_field = 2131820800;
        public static int expense_split_fixed_amount = 2131820801;
        public static int expense_split_percentage = 2131820802;
        public static int expense_unexpected_error_text = 2131820803;
        public static int expense_validate_payment = 2131820804;
        public static int expense_you_are_owed = 2131820805;
        public static int expense_you_owe = 2131820806;
        public static int expense_you_owe_text = 2131820807;
        public static int expense_you_paid = 2131820808;
        public static int expense_you_paid_and_pending_verification = 2131820809;
        public static int expenses = 2131820810;
        public static int files_attached = 2131820815;
        public static int group_delete_advise_action_undone = 2131820822;
        public static int group_delete_advise_end_text = 2131820823;
        public static int group_delete_advise_group_has = 2131820824;
        public static int group_delete_advise_initial_text = 2131820825;
        public static int group_delete_advise_title = 2131820826;
        public static int group_deleted_text = 2131820827;
        public static int group_deleted_title = 2131820828;
        public static int group_detail = 2131820829;
        public static int group_edit = 2131820830;
        public static int group_edit_button = 2131820831;
        public static int group_expenses_paid_by_everyone = 2131820832;
        public static int group_expenses_pending_actions = 2131820833;
        public static int group_expenses_you_are_owed = 2131820834;
        public static int group_expenses_you_owe = 2131820835;
        public static int group_list_delete_advise_text = 2131820836;
        public static int group_members_section = 2131820837;
        public static int group_name_field = 2131820838;
        public static int group_no_events_message = 2131820839;
        public static int group_no_events_title = 2131820840;
        public static int group_no_expenses_message = 2131820841;
        public static int group_no_expenses_title = 2131820842;
        public static int group_no_members_edit_function_text = 2131820843;
        public static int group_no_members_edit_function_title = 2131820844;
        public static int group_unexpected_error_text = 2131820845;
        public static int groups = 2131820846;
        public static int groups_no_active_event_count = 2131820847;
        public static int groups_no_active_expense_count = 2131820848;
        public static int have_account_question = 2131820849;
        public static int image_gallery = 2131820850;
        public static int invalid_credentials_error = 2131820853;
        public static int invalid_credentials_error_description = 2131820854;
        public static int invalid_email_field_error = 2131820855;
        public static int invalid_event_date_field_error = 2131820856;
        public static int invalid_event_date_field_error_2 = 2131820857;
        public static int invalid_event_name_field_error = 2131820858;
        public static int invalid_event_or_expense_group_field_error = 2131820859;
        public static int invalid_event_proposal_deadline_field_error = 2131820860;
        public static int invalid_event_proposal_name_field_error = 2131820861;
        public static int invalid_event_voting_deadline_field_error = 2131820862;
        public static int invalid_event_voting_deadline_field_error_2 = 2131820863;
        public static int invalid_expense_amount_field_error = 2131820864;
        public static int invalid_expense_name_field_error = 2131820865;
        public static int invalid_expense_split_field_error = 2131820866;
        public static int invalid_field = 2131820867;
        public static int invalid_group_name_field_error = 2131820868;
        public static int invalid_phone_field_error = 2131820869;
        public static int invalid_username_field_error = 2131820870;
        public static int invitation_text = 2131820871;
        public static int invite = 2131820872;
        public static int landing_description = 2131820873;
        public static int menu = 2131820930;
        public static int next = 2131820932;
        public static int no_contacts_with_app = 2131820933;
        public static int no_events = 2131820934;
        public static int no_events_message = 2131820935;
        public static int no_expenses = 2131820936;
        public static int no_expenses_message = 2131820937;
        public static int no_groups = 2131820938;
        public static int no_groups_events_text = 2131820939;
        public static int no_groups_expenses_text = 2131820940;
        public static int no_groups_message = 2131820941;
        public static int no_groups_title = 2131820942;
        public static int no_network_error = 2131820943;
        public static int no_network_error_description = 2131820944;
        public static int okay = 2131820947;
        public static int passwords_not_match_field_error = 2131820949;
        public static int permission_needed = 2131820950;
        public static int phone_field = 2131820951;
        public static int pinup_state_description = 2131820952;
        public static int profile = 2131820953;
        public static int profile_archived_cards = 2131820954;
        public static int profile_change_password_tittle = 2131820955;
        public static int profile_confirm_new_password = 2131820956;
        public static int profile_current_password = 2131820957;
        public static int profile_logout_button = 2131820958;
        public static int profile_modify_button = 2131820959;
        public static int profile_new_password = 2131820960;
        public static int profile_save_changes_button = 2131820961;
        public static int profile_unexpected_error_text = 2131820962;
        public static int pwd_confirm_field = 2131820964;
        public static int pwd_field = 2131820965;
        public static int recurring_expense = 2131820968;
        public static int recurring_expense_frequency = 2131820969;
        public static int recurring_expense_frequency_biweekly = 2131820970;
        public static int recurring_expense_frequency_biweekly_text = 2131820971;
        public static int recurring_expense_frequency_monthly = 2131820972;
        public static int recurring_expense_frequency_monthly_text = 2131820973;
        public static int recurring_expense_frequency_weekly = 2131820974;
        public static int recurring_expense_frequency_weekly_text = 2131820975;
        public static int recurring_expense_frequency_yearly = 2131820976;
        public static int recurring_expense_frequency_yearly_text = 2131820977;
        public static int recurring_expense_initial_date_field = 2131820978;
        public static int recurring_expense_installments = 2131820979;
        public static int remove = 2131820980;
        public static int save = 2131820981;
        public static int select = 2131820983;
        public static int send_invitation = 2131820985;
        public static int send_invitation_text = 2131820986;
        public static int settings = 2131820987;
        public static int share = 2131820988;
        public static int share_link = 2131820989;
        public static int sign_in = 2131820990;
        public static int sign_in_action = 2131820991;
        public static int sign_in_question = 2131820992;
        public static int sign_up = 2131820993;
        public static int sign_up_title = 2131820994;
        public static int subtract_number = 2131820996;
        public static int timeout_error = 2131821003;
        public static int timeout_error_description = 2131821004;
        public static int unexpected_error = 2131821007;
        public static int unexpected_error_description = 2131821008;
        public static int unexpected_screen_error_description = 2131821009;
        public static int user_already_exists_error = 2131821010;
        public static int user_already_exists_error_description = 2131821011;
        public static int user_not_logged_error = 2131821012;
        public static int user_not_logged_error_description = 2131821013;
        public static int username_field = 2131821014;
        public static int warning = 2131821015;
        public static int weak_password_field_error = 2131821016;
        public static int you = 2131821017;
        public static int you_personal_pronoun = 2131821018;
    }

    public static final class style {
        private style() {}

        public static int Theme_TribePlanner = 2131886361;
        public static int Theme_TribePlanner_SplashScreen = 2131886362;
    }
}
