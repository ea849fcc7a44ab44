package com.alsafen.tunisie.utility;

/**
 * One quiz question. Answer holds "1", "2" or "3"; Q3 is "" for a two-option question and IDimg
 * is "" for a question without picture, else the name of assets/IDimg.jpg.
 */
public class Test {
    private final int ID;
    private final String Title;
    private final String Q1;
    private final String Q2;
    private final String Q3;
    private final String Answer;
    private final String IDimg;

    public Test(int ID, String title, String q1, String q2, String q3, String answer, String IDimg) {
        this.ID = ID;
        Title = title;
        Q1 = q1;
        Q2 = q2;
        Q3 = q3;
        Answer = answer;
        this.IDimg = IDimg;
    }

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getQ1() {
        return Q1;
    }

    public String getQ2() {
        return Q2;
    }

    public String getQ3() {
        return Q3;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getIDimg() {
        return IDimg;
    }
}
