package com.renmelor.nfsshift_na_wf;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static int icon=0x7f020000;
		public static int notify_panel_notification_icon_bg=0x7f020001;
	}
	public static final class id {
		public static int appIcon=0x7f070010;
		public static int approveCellular=0x7f070009;
		public static int buttonRow=0x7f07000c;
		public static int cancelButton=0x7f070008;
		public static int description=0x7f070016;
		public static int downloaderDashboard=0x7f070001;
		public static int notificationLayout=0x7f07000f;
		public static int pauseButton=0x7f070007;
		public static int progressAsFraction=0x7f070002;
		public static int progressAsPercentage=0x7f070003;
		public static int progressAverageSpeed=0x7f070005;
		public static int progressBar=0x7f070004;
		public static int progressTimeRemaining=0x7f070006;
		public static int progress_bar=0x7f070015;
		public static int progress_bar_frame=0x7f070014;
		public static int progress_text=0x7f070011;
		public static int resumeOverCellular=0x7f07000d;
		public static int statusText=0x7f070000;
		public static int textPausedParagraph1=0x7f07000a;
		public static int textPausedParagraph2=0x7f07000b;
		public static int time_remaining=0x7f070013;
		public static int title=0x7f070012;
		public static int wifiSettingsButton=0x7f07000e;
	}
	public static final class layout {
		public static int main=0x7f030000;
		public static int status_bar_ongoing_event_progress_bar=0x7f030001;
	}
	public static final class string {
		public static int app_name=0x7f040000;
		public static int buy_button=0x7f040026;
		public static int error_dialog_title=0x7f040029;
		public static int kilobytes_per_second=0x7f040020;
		public static int not_enough_space_dialog_title=0x7f04002a;
		public static int notification_download_complete=0x7f04000c;
		public static int notification_download_failed=0x7f04000d;
		public static int quit_button=0x7f040028;
		public static int retry_button=0x7f040027;
		public static int state_completed=0x7f040013;
		public static int state_connecting=0x7f040011;
		public static int state_downloading=0x7f040012;
		public static int state_failed=0x7f04001f;
		public static int state_failed_cancelled=0x7f04001e;
		public static int state_failed_fetching_url=0x7f04001c;
		public static int state_failed_sdcard_full=0x7f04001d;
		public static int state_failed_unlicensed=0x7f04001b;
		public static int state_fetching_url=0x7f040010;
		public static int state_idle=0x7f04000f;
		public static int state_paused_by_request=0x7f040016;
		public static int state_paused_network_setup_failure=0x7f040015;
		public static int state_paused_network_unavailable=0x7f040014;
		public static int state_paused_roaming=0x7f040019;
		public static int state_paused_sdcard_unavailable=0x7f04001a;
		public static int state_paused_wifi_disabled=0x7f040018;
		public static int state_paused_wifi_unavailable=0x7f040017;
		public static int state_unknown=0x7f04000e;
		public static int text_button_cancel=0x7f04000a;
		public static int text_button_cancel_verify=0x7f04000b;
		public static int text_button_pause=0x7f040008;
		public static int text_button_resume=0x7f040009;
		public static int text_button_resume_cellular=0x7f040003;
		public static int text_button_wifi_settings=0x7f040004;
		public static int text_paused_cellular=0x7f040001;
		public static int text_paused_cellular_2=0x7f040002;
		public static int text_validation_complete=0x7f040006;
		public static int text_validation_failed=0x7f040007;
		public static int text_verifying_download=0x7f040005;
		public static int time_remaining=0x7f040021;
		public static int time_remaining_notification=0x7f040022;
		public static int unlicensed_dialog_body=0x7f040024;
		public static int unlicensed_dialog_retry_body=0x7f040025;
		public static int unlicensed_dialog_title=0x7f040023;
	}
	public static final class style {
		public static int AppBaseTheme=0x7f050000;
		public static int AppTheme=0x7f050001;
		public static int ButtonBackground=0x7f050005;
		public static int NotificationText=0x7f050002;
		public static int NotificationTextShadow=0x7f050003;
		public static int NotificationTitle=0x7f050004;
	}
}
