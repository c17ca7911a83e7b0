package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** A dress-up / goods tab: id (1 head frame, 2 car, 3 badge, 4 chat bubble, 5–7 …) and its name. */
public class DressUpTab implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
