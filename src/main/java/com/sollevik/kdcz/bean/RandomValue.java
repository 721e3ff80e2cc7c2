/*
 * Builds random names from two fixed character pools using one shared Random. Each result is a
 * surname character followed by one or two given-name characters, and repeats are possible.
 */
package com.sollevik.kdcz.bean;

import java.util.Random;

public class RandomValue {
    private static final String SURNAMES = "赵钱孙李周吴郑王冯陈褚卫蒋沈韩杨朱秦尤许何吕施张孔曹严华金魏陶姜刘黄林徐高罗马梁宋谢唐";
    private static final String GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超秀霞平刚桂英华玉兰建国红梅文辉鹏宇晨浩然子涵欣怡佳琪";
    private static final Random random = new Random();

    /**
     * A surname and one or two given-name characters.
     */
    public static String getChineseName() {
        StringBuilder name = new StringBuilder().append(SURNAMES.charAt(random.nextInt(SURNAMES.length())));
        // nextInt(2) yields 0 or 1, so count is 1 or 2 and a name has two or three characters.
        int count = 1 + random.nextInt(2);
        for (int i = 0; i < count; i++) {
            name.append(GIVEN.charAt(random.nextInt(GIVEN.length())));
        }
        return name.toString();
    }
}
