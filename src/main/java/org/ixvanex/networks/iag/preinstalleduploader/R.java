package org.ixvanex.networks.iag.preinstalleduploader;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorAccent = 2131034158;
        public static int colorPrimary = 2131034159;
        public static int colorPrimaryDark = 2131034160;
        public static int colorTitleText = 2131034161;
        public static int high = 2131034208;
        public static int low = 2131034211;
        public static int moderate = 2131034246;
        public static int veryhigh = 2131034327;
    }

    public static final class drawable {
        private drawable() {}

        public static int button_custom = 2131165280;
        public static int chevron_down = 2131165281;
        public static int chevron_up = 2131165282;
        public static int cr_logo = 2131165283;
        public static int ic_launcher_background = 2131165292;
        public static int ic_launcher_foreground = 2131165293;
        public static int ic_notification_icon = 2131165298;
        public static int ixvanex_networks_white_background = 2131165299;
        public static int progress_bar_background = 2131165334;
    }

    public static final class id {
        private id() {}

        public static int Home = 2131230725;
        public static int Options = 2131230728;
        public static int Permission = 2131230729;
        public static int activity_app_details = 2131230793;
        public static int activity_summary_layout = 2131230795;
        public static int appInfo = 2131230806;
        public static int appInfoText = 2131230807;
        public static int appInfoView = 2131230808;
        public static int application_options = 2131230809;
        public static int apps_list = 2131230810;
        public static int apps_list_element = 2131230811;
        public static int appslistView = 2131230812;
        public static int button1 = 2131230831;
        public static int button3 = 2131230832;
        public static int button_delete = 2131230834;
        public static int checkboxconsent = 2131230846;
        public static int declared_perms_list = 2131230878;
        public static int declared_perms_list_element = 2131230879;
        public static int declared_perms_title = 2131230880;
        public static int dialog_app_detail_declared_perms_chevron = 2131230890;
        public static int dialog_app_detail_declared_perms_layout = 2131230891;
        public static int dialog_app_detail_declared_perms_list = 2131230892;
        public static int dialog_app_detail_declared_perms_title = 2131230893;
        public static int dialog_app_detail_home_app_name = 2131230894;
        public static int dialog_app_detail_home_cert_details = 2131230895;
        public static int dialog_app_detail_home_cert_details_issuer = 2131230896;
        public static int dialog_app_detail_home_cert_details_serial = 2131230897;
        public static int dialog_app_detail_home_cert_details_subject = 2131230898;
        public static int dialog_app_detail_home_cert_details_validity_not_after = 2131230899;
        public static int dialog_app_detail_home_cert_details_validity_not_before = 2131230900;
        public static int dialog_app_detail_home_cert_details_validity_title = 2131230901;
        public static int dialog_app_detail_home_cert_details_version = 2131230902;
        public static int dialog_app_detail_home_cert_layout = 2131230903;
        public static int dialog_app_detail_home_cert_title = 2131230904;
        public static int dialog_app_detail_home_cert_title_chevron = 2131230905;
        public static int dialog_app_detail_home_is_fota = 2131230906;
        public static int dialog_app_detail_home_pkg_name = 2131230907;
        public static int dialog_app_detail_requested_perms_chevron = 2131230908;
        public static int dialog_app_detail_requested_perms_layout = 2131230909;
        public static int dialog_app_detail_requested_perms_list = 2131230910;
        public static int dialog_app_detail_requested_perms_title = 2131230911;
        public static int dialog_app_logo = 2131230912;
        public static int imageView = 2131230978;
        public static int imageView2 = 2131230979;
        public static int linearLayout = 2131231001;
        public static int linearLayout2 = 2131231002;
        public static int loadingBar = 2131231005;
        public static int notification_text = 2131231079;
        public static int package_name = 2131231086;
        public static int pause_button = 2131231096;
        public static int progressBar = 2131231102;
        public static int requested_perms_list = 2131231109;
        public static int requested_perms_list_element_name = 2131231110;
        public static int requested_perms_list_element_plevel = 2131231111;
        public static int requested_perms_title = 2131231112;
        public static int rooted_no = 2131231118;
        public static int rooted_yes = 2131231119;
        public static int runningActivityTitle = 2131231122;
        public static int scrollView2 = 2131231132;
        public static int summary_layout_email = 2131231188;
        public static int summary_layout_text0 = 2131231189;
        public static int summary_layout_text1 = 2131231190;
        public static int summary_layout_text2 = 2131231191;
        public static int summary_layout_website = 2131231192;
        public static int summary_send_email_button = 2131231193;
        public static int summary_user_email = 2131231194;
        public static int table_apps_cat = 2131231198;
        public static int table_apps_nb = 2131231199;
        public static int table_certs_cat = 2131231200;
        public static int table_certs_nb = 2131231201;
        public static int table_libs_cat = 2131231202;
        public static int table_libs_nb = 2131231203;
        public static int task = 2131231217;
        public static int textView = 2131231229;
        public static int textView2 = 2131231230;
        public static int upload_button = 2131231260;
        public static int user_email = 2131231262;
        public static int user_info_a_more = 2131231263;
        public static int user_info_a_where = 2131231264;
        public static int user_info_a_why = 2131231265;
        public static int user_info_q_more = 2131231266;
        public static int user_info_q_rooted = 2131231267;
        public static int user_info_q_where = 2131231268;
        public static int user_info_q_why = 2131231269;
        public static int view_pager = 2131231272;
        public static int view_pager_tab_layout = 2131231273;
    }

    public static final class layout {
        private layout() {}

        public static int activity_app_details = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_running = 2131427358;
        public static int activity_summary = 2131427359;
        public static int apps_list_items = 2131427360;
        public static int requested_perm_item = 2131427461;
        public static int declared_perm_item = 2131427362;
        public static int dialog_app_details = 2131427378;
        public static int dialog_user_questions = 2131427379;
        public static int fragment_app_detail_declared_perms = 2131427381;
        public static int fragment_app_detail_home = 2131427382;
        public static int fragment_app_detail_requested_perms = 2131427383;
        public static int fragment_home_tab = 2131427384;
        public static int fragment_options_tab = 2131427385;
        public static int fragment_permission_tab = 2131427386;
    }

    public static final class menu {
        private menu() {}

        public static int toolbar = 2131492866;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class string {
        private string() {}

        public static int add_data = 2131689499;
        public static int appInfo = 2131689501;
        public static int appInfoText = 2131689502;
        public static int app_declare_no_perm = 2131689503;
        public static int app_detail_cert_title = 2131689504;
        public static int app_details_title = 2131689505;
        public static int app_logo = 2131689506;
        public static int app_name = 2131689507;
        public static int app_request_no_perm = 2131689508;
        public static int back_dialog_continue = 2131689510;
        public static int back_dialog_kill = 2131689511;
        public static int back_dialog_message = 2131689512;
        public static int back_dialog_title = 2131689513;
        public static int begin_upload = 2131689514;
        public static int button_text = 2131689517;
        public static int button_text_again = 2131689518;
        public static int button_text_pause = 2131689519;
        public static int cancel = 2131689520;
        public static int channel_description = 2131689521;
        public static int channel_name = 2131689522;
        public static int consent = 2131689528;
        public static int consumer_reports_logo = 2131689529;
        public static int contact = 2131689530;
        public static int copyright = 2131689531;
        public static int data_quantity = 2131689532;
        public static int delete_data = 2131689533;
        public static int email_address_hint = 2131689534;
        public static int error = 2131689535;
        public static int explanation_0 = 2131689538;
        public static int explanation_1 = 2131689539;
        public static int explanation_2 = 2131689540;
        public static int explanation_3 = 2131689541;
        public static int ixvanex_networks_logo = 2131689547;
        public static int invalid_email = 2131689548;
        public static int lost_connectivity = 2131689550;
        public static int lost_wifi_connectivity = 2131689551;
        public static int no = 2131689607;
        public static int no_connectivity = 2131689608;
        public static int no_consent = 2131689609;
        public static int no_wifi_text = 2131689610;
        public static int no_wifi_title = 2131689611;
        public static int no_wifi_upload_anyway = 2131689612;
        public static int notification_hashes = 2131689613;
        public static int notification_text = 2131689614;
        public static int notification_title = 2131689615;
        public static int notification_upload = 2131689616;
        public static int ok = 2131689617;
        public static int on_pause = 2131689618;
        public static int options_of_application = 2131689619;
        public static int perm_plevel = 2131689625;
        public static int permissions_of_application = 2131689626;
        public static int progress = 2131689627;
        public static int project_sponsored_by = 2131689628;
        public static int reconnected = 2131689629;
        public static int sent_alert_message = 2131689631;
        public static int success = 2131689633;
        public static int summary_button = 2131689634;
        public static int summary_table_apps = 2131689636;
        public static int summary_table_certs = 2131689637;
        public static int summary_table_libs = 2131689638;
        public static int summary_text0 = 2131689639;
        public static int summary_text1 = 2131689640;
        public static int summary_text2 = 2131689641;
        public static int summary_text_table = 2131689642;
        public static int summary_thanks = 2131689643;
        public static int summary_title = 2131689644;
        public static int summary_website = 2131689645;
        public static int tab_title_declared_perms = 2131689646;
        public static int tab_title_home = 2131689647;
        public static int tab_title_requested_perms = 2131689648;
        public static int task_cancel = 2131689649;
        public static int task_hashes = 2131689650;
        public static int task_upload = 2131689651;
        public static int textview = 2131689652;
        public static int upload_over_cellular = 2131689653;
        public static int user_email = 2131689654;
        public static int user_info_more = 2131689655;
        public static int user_info_rooted = 2131689656;
        public static int user_info_title = 2131689657;
        public static int user_info_where = 2131689658;
        public static int user_info_why = 2131689659;
        public static int wait_alert_message = 2131689662;
        public static int wait_alert_title = 2131689663;
        public static int yes = 2131689664;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131755016;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2131886080;
    }
}
