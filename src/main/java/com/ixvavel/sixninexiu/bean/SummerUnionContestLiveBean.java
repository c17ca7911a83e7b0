package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class SummerUnionContestLiveBean implements Serializable {
}
