package support;

import android.content.Context;

import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceEmotion;
import com.solbenex.faceage.R;

/** The shared keeper of the face analysis; it keeps only the application context. */
public class AnalysisManager {
    public static AnalysisManager instance;

    /** 1: a loaded photo is analysed at once. */
    public int mode;
    /** 1 while the analyzer works, else 0. */
    public int state;
    private final Context context;

    public AnalysisManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts afresh: an analysis under way is no longer waited for. */
    public void update() {
        // A pending result then finds state 0, and FaceImageTarget drops it.
        state = 0;
    }

    /** The age in whole years, the gender, the most probable emotion and the glasses. */
    public String[] texts(MLFace face) {
        MLFaceEmotion e = face.getEmotions();
        float[] probabilities = {e.getSmilingProbability(), e.getNeutralProbability(),
                e.getSadProbability(), e.getAngryProbability(), e.getSurpriseProbability()};
        int[] names = {R.string.smiling, R.string.neutral, R.string.sad, R.string.angry, R.string.surprise};
        int best = 0;
        // Ties keep the earlier emotion: smiling 0.4 and neutral 0.4 give smiling, since only a
        // strictly greater value moves best.
        for (int i = 1; i < probabilities.length; i++) {
            if (probabilities[i] > probabilities[best]) {
                best = i;
            }
        }
        return new String[] {
            String.valueOf(face.getFeatures().getAge()),
            context.getString(face.getFeatures().getSexProbability() > 0.5f ? R.string.male : R.string.female),
            context.getString(names[best]),
            context.getString(face.getFeatures().getSunGlassProbability() > 0.5f ? R.string.yes : R.string.no)
        };
    }
}
