package com.fenvevo.txresult;

public final class R {
  private R() {}

  public static final class drawable {
    public static int sumup_ic_tx_success = 0x7f080348;

    private drawable() {}
  }

  public static final class id {
    public static int btn_dismiss = 0x7f0a0083;
    public static int btn_done = 0x7f0a0084;
    public static int btn_print = 0x7f0a0090;
    public static int btn_send_receipt = 0x7f0a0092;
    public static int iv_success = 0x7f0a01b4;
    public static int notification_and_buttons = 0x7f0a0233;
    public static int toast_notification = 0x7f0a0345;
    public static int tv_amount = 0x7f0a0364;
    public static int tv_details = 0x7f0a036d;
    public static int tv_transaction_successful = 0x7f0a0395;

    private id() {}
  }

  public static final class layout {
    public static int fragment_transaction_failed = 0x7f0d0031;
    public static int fragment_transaction_success = 0x7f0d0032;
    public static int layout_toast_and_buttons_success = 0x7f0d0036;

    private layout() {}
  }

  public static final class string {
    public static int sumup_txresult_cash_result_info = 0x7f1101ef;
    public static int sumup_txresult_done = 0x7f1101f0;
    public static int sumup_txresult_print_in_progress = 0x7f1101f1;
    public static int sumup_txresult_print_missing_transaction_data_message = 0x7f1101f2;
    public static int sumup_txresult_print_missing_transaction_data_title = 0x7f1101f3;
    public static int sumup_txresult_print_receipt = 0x7f1101f4;
    public static int sumup_txresult_print_receipt_download_failed_message = 0x7f1101f5;
    public static int sumup_txresult_print_receipt_download_failed_title = 0x7f1101f6;
    public static int sumup_txresult_print_timed_out_message = 0x7f1101f7;
    public static int sumup_txresult_print_timed_out_title = 0x7f1101f8;
    public static int sumup_txresult_send_receipt = 0x7f1101f9;
    public static int sumup_txresult_tip_result_info = 0x7f1101fa;
    public static int sumup_txresult_transaction_successful = 0x7f1101fb;

    private string() {}
  }
}
