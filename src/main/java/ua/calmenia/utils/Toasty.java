/*
 * Shows a toast that appends a program's points name to a message and falls back to a string
 * resource when the name is null. A Toasty is built from a program or from a program ID, then
 * configured with makeText and displayed with show. show needs makeText first, because it uses the
 * context, text and duration stored there.
 */
package ua.calmenia.utils;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.FullProgram;

public class Toasty {

    private FullProgram mProgram;
    private int mProgramId;
    private Context context;
    private CharSequence text;
    private int duration;

    @Inject
    ProgramUtils programUtils;

    /**
     * Takes the program directly and skips injection, so programUtils is left null.
     */
    public Toasty(FullProgram program){
        mProgram = program;
        mProgramId = program.getId();
    }

    /**
     * Injects programUtils and then looks the program up by ID; if no program matches, mProgram is
     * null and show throws NullPointerException.
     */
    public Toasty(int mProgramId){
        this.mProgramId = mProgramId;
        App.getComponent().inject(this);
        mProgram = programUtils.findFullProgram(mProgramId);
    }

    public Toasty makeText(Context context, CharSequence text, int duration){
        this.context = context;
        this.text = text;
        this.duration = duration;

        // Returns this so the call can be chained straight into show().
        return this;
    }

    public void show(){
        String pointsName = mProgram.getPointsName();

        if (pointsName != null) {
            // Example: text "You got" and points name "stars" display as "You got stars".
            Toast.makeText(context, text + " " + pointsName, duration).show();
        }else{
            String usedName = context.getString(R.string.get_points_question_ending);
            Toast.makeText(context, text + " " + usedName, duration).show();
        }
    }
}
