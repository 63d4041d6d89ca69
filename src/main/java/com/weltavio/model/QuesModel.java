/*
 * Holds one multiple-choice question as plain strings: the question text, four options, the answer
 * and a set label, each with a getter and setter and no checks on input.
 */
package com.weltavio.model;

public class QuesModel {
    /**
     * Every field stays null until its setter runs.
     */
    private String Question;
    private String OptionOne;
    private String OptionTwo;
    private String OptionThree;
    private String OptionFour;
    /**
     * The answer is kept as a string, not an option index, and nothing here ties it to one of the
     * four options.
     */
    private String Answer;
    private String set;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOptionOne() {
        return OptionOne;
    }

    public void setOptionOne(String optionOne) {
        OptionOne = optionOne;
    }

    public String getOptionTwo() {
        return OptionTwo;
    }

    public void setOptionTwo(String optionTwo) {
        OptionTwo = optionTwo;
    }

    public String getOptionThree() {
        return OptionThree;
    }

    public void setOptionThree(String optionThree) {
        OptionThree = optionThree;
    }

    public String getOptionFour() {
        return OptionFour;
    }

    public void setOptionFour(String optionFour) {
        OptionFour = optionFour;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getSet() {
        return set;
    }

    /**
     * this is needed because the parameter has the same name as the field.
     */
    public void setSet(String set) {
        this.set = set;
    }
}
