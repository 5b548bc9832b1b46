/*
 * Maps one recorded speed event to a row of the ORMLite table SpeedEventTable. Each row holds a
 * speed limit, a measured speed, a distance, a type label and a time string. ORMLite builds rows
 * through the no-argument constructor and the annotated fields. App code can use the five-argument
 * constructor and leave the id for the database to assign.
 */
package com.elravex.parentalcontrol.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SpeedEventTable")
public class SpeedEventTable {
    /**
     * The database fills this in on insert. On a new object it stays 0 until ORMLite has created
     * the row, and toString also shows 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * With canBeNull = false, ORMLite creates a NOT NULL column when it builds the table from
     * these annotations. Saving a row whose type or time is still null therefore fails, while the
     * int columns always hold a value.
     */
    @DatabaseField(canBeNull = false)
    private String type;

    @DatabaseField(canBeNull = false)
    private int speedLimit;

    @DatabaseField(canBeNull = false)
    private int currentSpeed;

    @DatabaseField(canBeNull = false)
    private int distance;

    /**
     * Kept as raw text, since nothing here parses or checks its format.
     */
    @DatabaseField(canBeNull = false)
    private String time;

    public SpeedEventTable() {
    }

    public SpeedEventTable(String type, int speedLimit, int currentSpeed, int distance, String time) {
        this.type = type;
        this.speedLimit = speedLimit;
        this.currentSpeed = currentSpeed;
        this.distance = distance;
        this.time = time;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SpeedEventTable{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", speedLimit=" + speedLimit +
                ", currentSpeed=" + currentSpeed +
                ", distance=" + distance +
                ", time=" + time +
                '}';
    }
}
