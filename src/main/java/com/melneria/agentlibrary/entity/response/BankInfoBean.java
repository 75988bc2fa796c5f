package com.melneria.agentlibrary.entity.response;

/** The bank that issued a card, told by the card number's first digits (its BIN); "" when unknown. */
public class BankInfoBean {
    private static final String[][] BINS = {
            {"622202", "中国工商银行"}, {"621226", "中国工商银行"}, {"622848", "中国农业银行"}, {"622845", "中国农业银行"},
            {"621661", "中国银行"}, {"621785", "中国银行"}, {"621700", "中国建设银行"}, {"622700", "中国建设银行"},
            {"622262", "交通银行"}, {"622588", "招商银行"}, {"621483", "招商银行"}, {"621799", "中国邮政储蓄银行"}};
    private String bankName = "";

    public BankInfoBean(String cardNo) {
        for (String[] bin : BINS) {
            if (cardNo != null && cardNo.startsWith(bin[0])) {
                bankName = bin[1];
                break;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }
}
