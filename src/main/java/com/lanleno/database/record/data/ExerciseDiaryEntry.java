/*
 * Holds one exercise diary's fields. It resolves the stored photo names into files inside the
 * record's picture folder, which is found through the record's sync id.
 */
package com.lanleno.database.record.data;

import com.lorberio.resimpl.AppDirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An exercise diary (HabitRecord's exerciseJson): the minutes exercised as text, the feelings as
 * the JSON of one WriteItemText, and the names of the photos kept in the record's pictures folder.
 */
public class ExerciseDiaryEntry {
    public String exerciseName;
    public String exerciseTime;
    public String exerciseFeelingsJson;
    /**
     * Starts empty, but the setter accepts null, which getImageFiles treats as no photos.
     */
    public List<String> imageNames = new ArrayList<>();

    public ExerciseDiaryEntry() {
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public String getExerciseFeelingsJson() {
        return exerciseFeelingsJson;
    }

    public void setExerciseFeelingsJson(String exerciseFeelingsJson) {
        this.exerciseFeelingsJson = exerciseFeelingsJson;
    }

    public List<String> getImageNames() {
        return imageNames;
    }

    public void setImageNames(List<String> imageNames) {
        this.imageNames = imageNames;
    }

    /**
     * Builds a new list on each call, with one file per name in the same order. The names a.jpg
     * and b.jpg give two files under the folder for syncId, and the files are not checked to
     * exist.
     */
    public List<File> getImageFiles(String syncId) {
        List<File> files = new ArrayList<>();
        if (imageNames != null) {
            for (String name : imageNames) {
                files.add(AppDirUtils.getHabitRecordPicFile(syncId, name));
            }
        }
        return files;
    }
}
