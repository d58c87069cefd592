/*
 * Event carrying a notice text and a button label, posted when the server reports the login as no
 * longer valid.
 */
package com.dorvalia.countdownlife.event;

public class EventLoginOutTime {

    private String btnMsg ;
    private String noticeMsg ;

    /**
     * The first argument is the notice text and the second the button label, the reverse of the
     * field order.
     */
    public EventLoginOutTime(String outMsg, String btnMsg){
        this.noticeMsg = outMsg;
        this.btnMsg = btnMsg;
    }

    public String getBtnMsg() {
        return btnMsg;
    }

    public void setBtnMsg(String btnMsg) {
        this.btnMsg = btnMsg;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public void setNoticeMsg(String noticeMsg) {
        this.noticeMsg = noticeMsg;
    }
}
