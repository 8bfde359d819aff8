/*
 * Shows the result of one scored questionnaire. onResume reads the item answers either from a
 * stored response or from intent extras, and builds a numbered list of flagged items. It then
 * picks reference statistics from string resources by sex code and diagnosis, turns the score into
 * a ratio, colours the screen against two cutoffs, and prints the score with an ordinal
 * percentile. onCreate opens the DataSource that onResume reads from, and onStop closes it and
 * finishes the activity. The fields carry state between these steps, and percentalize reads
 * referenceMax, so it only gives a sensible result after onResume has parsed that value.
 */
package com.example.cfisi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import com.example.cfisi.db.DataSource;
import com.example.cfisi.db.Response;

public class ScoreDisplay extends Activity {

	Bundle extras;
	DataSource dataSource;

	Response response;
	int tx;
	int pain;
	int burden;
	int dissatisfied;
	int relationships;
	int isolation;
	int rejection;
	int grief;
	int hope;
	int substance;
	int cope;
	int voices;
	int health;
	int religious;
	int impulsive;
	/**
	 * Besides 1, the code also treats -8 as male. Any other value gets the female default
	 * references, and gets no diagnosis group in the Bipolar or Depression branches.
	 */
	int male; // male=1, female=0

	String actionable_items;
	String diagnosis = null;

	long responseId;
	/**
	 * Both scores always come from the extras, even when responseId points at a stored response.
	 */
	double CFIMaxScore;
	double CFIScore;
	float CFIScorePlusMin;
	float CFInormalized;
	float CFIpercentalized;
	/**
	 * Ratio of CFIScore to CFIMaxScore, or 0 when either is zero; every cutoff and the percentile
	 * use this value.
	 */
	private float adjustedCFIScore;
	String referenceMeanString;
	String referenceSTdevString;
	String referenceMaxString;
	String referenceMinString;
	String HIGHSIreferenceMeanString;
	String LOWSIreferenceMeanString;
	String referenceValueString;

	float referenceMean;
	float referenceSTdev;
	float referenceMax;
	float referenceMin;
	float HIGHSIreferenceMean;
	float LOWSIreferenceMean;

	float fullSampleMaxZscore;
	Context context;

	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_score_display);
		dataSource = new DataSource(this);
		// Opened here and closed in onStop; onResume's getResponse call needs it open.
		dataSource.open();
	}

	/**
	 * Divides by referenceMax and clamps to [0, 1]. For example, 0.3 with a max of 0.6 gives 0.5,
	 * and 0.9 gives 1.5, clamped to 1. If both values are 0, float division gives NaN, which fails
	 * both checks and is returned as it is.
	 */
	public float percentalize(float RawValue) {
		float percentalizedScore = RawValue / referenceMax;
		if (percentalizedScore > 1)
			percentalizedScore = 1;
		if (percentalizedScore < 0)
			percentalizedScore = 0;
		return percentalizedScore;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The starting intent must carry extras: getExtras returns null otherwise, and the reads
		// below would throw.
		extras = getIntent().getExtras();

		// getLong returns 0 for a missing key, so 0 selects the extras branch below.
		responseId = extras.getLong("responseId");
		CFIScore = extras.getDouble("CFIScore");
		CFIMaxScore = extras.getDouble("CFIMaxScore");
		diagnosis = extras.getString("diagnosis");

		// if/else statement that checks whether or not a particular response
		// was selected or if responses were added organically
		if (responseId != 0) {

			// Getter names do not all match the field names: getSatisfied feeds dissatisfied,
			// getHx feeds voices and getHospital feeds health.
			response = dataSource.getResponse(responseId);

			tx = response.getTxCompliance();
			pain = response.getPain();
			burden = response.getBurden();
			dissatisfied = response.getSatisfied();
			relationships = response.getRelationships();
			isolation = response.getIsolated();
			rejection = response.getRejection();
			grief = response.getGrief();
			hope = response.getHope();
			substance = response.getSubstance();
			cope = response.getCope();
			voices = response.getHx();
			health = response.getHospital();
			religious = response.getReligious();
			impulsive = response.getImpulsivity();
			male = response.getMale();

		} else {

			// getInt returns 0 for missing keys, so an absent answer counts as not flagged.
			tx = extras.getInt("tx");
			pain = extras.getInt("pain");
			burden = extras.getInt("burden");
			dissatisfied = extras.getInt("dissatisfied");
			relationships = extras.getInt("relationships");
			isolation = extras.getInt("isolation");
			rejection = extras.getInt("rejection");
			grief = extras.getInt("grief");
			hope = extras.getInt("hope");
			substance = extras.getInt("substance");
			cope = extras.getInt("cope");
			voices = extras.getInt("voices");
			health = extras.getInt("health");
			religious = extras.getInt("religious");
			impulsive = extras.getInt("impulsive");
			male = extras.getInt("male");
		}
		// empty string to store items that should be acted upon
		actionable_items = "";
		// The counter only advances when an item is appended, so the numbers stay contiguous. For
		// example, tx=0, health=1 and pain=1 give "1. Medical health issues" then "2. Treatment
		// for pain issues". Only the value 1 flags an item.
		int i = 1;
		if (tx == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Complying with treatment recommendations\n";
		}
		if (health == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Medical health issues\n";
		}
		if (pain == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Treatment for pain issues\n";
		}
		if (grief == 1) {
			actionable_items = actionable_items + (i++) + ". Grief\n";
		}
		if (burden == 1) {
			actionable_items = actionable_items
					+ (i++)
					+ ". Feeling useless, not needed, or a burden to others\n";
		}
		if (dissatisfied == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Dissatisfaction with life\n";
		}
		if (hope == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Lack of hope for the future\n";
		}
		if (substance == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Substance abuse\n";
		}
		if (religious == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Spiritual beliefs\n";
		}
		if (rejection == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Feelings of rejection\n";
		}
		// Either answer flags this one shared item, and it is added only once even when both are
		// 1.
		if (relationships == 1 || isolation == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Isolation, or dissatisfaction with relationships\n";
		}
		if (impulsive == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Anger management\n";
		}
		if (cope == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Lack of coping skills\n";
		}
		if (voices == 1) {
			actionable_items = actionable_items + (i++)
					+ ". Hearing negative voices\n";
		}

		// display list of actionable items.
		TextView actionableTextView = (TextView) findViewById(R.id.actionable_items);
		// An empty list leaves the view blank; the title logic below checks for the empty string
		// to choose a shorter message.
		actionableTextView.setText(actionable_items);

		// default references are for male
		if (male == 1 || male == -8) {
			// This block and the female one below set all six strings, so the diagnosis branches
			// may override any subset of them and the parse step still finds values.
			referenceMeanString = getResources().getString(R.string.SInodxMean);
			referenceSTdevString = getResources().getString(
					R.string.SInodxSTdev);
			referenceMaxString = getResources().getString(R.string.SInodxMax);
			referenceMinString = getResources().getString(R.string.SInodxMin);
			HIGHSIreferenceMeanString = getResources().getString(
					R.string.HIGHSInodxMean);
			LOWSIreferenceMeanString = getResources().getString(
					R.string.LOWSInodxMean);
		} else { // default references are for female
			referenceMeanString = getResources()
					.getString(R.string.FemSInodxMean);
			referenceSTdevString = getResources().getString(
					R.string.FemSInodxSTdev);
			referenceMaxString = getResources().getString(
					R.string.FemSInodxMax);
			referenceMinString = getResources().getString(
					R.string.FemSInodxMin);
			HIGHSIreferenceMeanString = getResources().getString(
					R.string.FemHIGHSInodxMean);
			LOWSIreferenceMeanString = getResources().getString(
					R.string.FemLOWSInodxMean);
		}
		// now we go down a decision tree based on gender and diagnosis, to
		// compare to the appropriate reference group

		if ("Schizophrenia".equals(diagnosis)) {
			// Unlike the other diagnoses, this override ignores the sex code, and its toast always
			// names the male group.
			referenceMeanString = getResources().getString(
					R.string.SIschizophreniaMean);
			referenceSTdevString = getResources().getString(
					R.string.SIschizophreniaSTdev);
			referenceMaxString = getResources().getString(
					R.string.SIschizophreniaMax);
			referenceMinString = getResources().getString(
					R.string.SIschizophreniaMin);
			HIGHSIreferenceMeanString = getResources().getString(
					R.string.HIGHSIschizophreniaMean);
			LOWSIreferenceMeanString = getResources().getString(
					R.string.LOWSIschizophreniaMean);
			Toast toast = Toast.makeText(getApplicationContext(),
					"Reference group = Schizophrenia (males)",
					Toast.LENGTH_LONG);
			toast.show();
		}

		if ("Schizoaffective".equals(diagnosis)) {
			// Only the male codes get the schizoaffective references; every other code keeps the
			// female defaults set above, which the toast reports as the full sample.
			if (male == 1 || male == -8) {
				referenceMeanString = getResources().getString(
						R.string.SIschizoaffectiveMean);
				referenceSTdevString = getResources().getString(
						R.string.SIschizoaffectiveSTdev);
				referenceMaxString = getResources().getString(
						R.string.SIschizoaffectiveMax);
				referenceMinString = getResources().getString(
						R.string.SIschizoaffectiveMin);
				HIGHSIreferenceMeanString = getResources().getString(
						R.string.HIGHSIschizoaffectiveMean);
				LOWSIreferenceMeanString = getResources().getString(
						R.string.LOWSIschizoaffectiveMean);
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Schizoaffective (males)",
						Toast.LENGTH_LONG);
				toast.show();
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Full sample (females).",
						Toast.LENGTH_LONG);
				toast.show();
			}

		}
		// diagnosis = bipolar
		if ("Bipolar".equals(diagnosis)) {
			// male reference group
			if (male == 1 || male == -8) {
				referenceMeanString = getResources().getString(
						R.string.SIbipolarMean);
				referenceSTdevString = getResources().getString(
						R.string.SIbipolarSTdev);
				referenceMaxString = getResources().getString(
						R.string.SIbipolarMax);
				referenceMinString = getResources().getString(
						R.string.SIbipolarMin);
				HIGHSIreferenceMeanString = getResources().getString(
						R.string.HIGHSIbipolarMean);
				LOWSIreferenceMeanString = getResources().getString(
						R.string.LOWSIbipolarMean);
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Bipolar (males)", Toast.LENGTH_LONG);
				toast.show();
			}
			// female reference group
			if (male == 0) {
				referenceMeanString = getResources().getString(
						R.string.FemSIbipolarMean);
				referenceSTdevString = getResources().getString(
						R.string.FemSIbipolarSTdev);
				referenceMaxString = getResources().getString(
						R.string.FemSIbipolarMax);
				referenceMinString = getResources().getString(
						R.string.FemSIbipolarMin);
				HIGHSIreferenceMeanString = getResources().getString(
						R.string.FemHIGHSIbipolarMean);
				LOWSIreferenceMeanString = getResources().getString(
						R.string.FemLOWSIbipolarMean);
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Bipolar (females)", Toast.LENGTH_LONG);
				toast.show();
			}
		}
		// diagnosis = depression
		if ("Depression".equals(diagnosis)) {
			// male reference group
			if (male == 1 || male == -8) {
				referenceMeanString = getResources().getString(
						R.string.SImddMean);
				referenceSTdevString = getResources().getString(
						R.string.SImddSTdev);
				referenceMaxString = getResources().getString(R.string.SImddMax);
				referenceMinString = getResources().getString(R.string.SImddMin);
				HIGHSIreferenceMeanString = getResources().getString(
						R.string.HIGHSImddMean);
				LOWSIreferenceMeanString = getResources().getString(
						R.string.LOWSImddMean);
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Depression (males)",
						Toast.LENGTH_LONG);
				toast.show();
			}
			// female reference group
			if (male == 0) {
				referenceMeanString = getResources().getString(
						R.string.FemSImddMean);
				referenceSTdevString = getResources().getString(
						R.string.FemSImddSTdev);
				referenceMaxString = getResources().getString(
						R.string.FemSImddMax);
				referenceMinString = getResources().getString(
						R.string.FemSImddMin);
				HIGHSIreferenceMeanString = getResources().getString(
						R.string.FemHIGHSImddMean);
				LOWSIreferenceMeanString = getResources().getString(
						R.string.FemLOWSImddMean);
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Depression (females)",
						Toast.LENGTH_LONG);
				toast.show();
			}

		}
		// diagnosis = no psychiatric diagnosis || other psychiatric diagnosis
		if ("Other Psychiatric Diagnosis".equals(diagnosis)
				|| "No Psychiatric Diagnosis".equals(diagnosis)
				|| "Other".equals(diagnosis) || diagnosis == null) {
			// These diagnoses keep the defaults and only announce them. Any other diagnosis string
			// also keeps the defaults, but shows no toast.
			if (male == 1 || male == -8) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Full male sample", Toast.LENGTH_LONG);
				toast.show();
			} else if (male == 0) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Reference group = Full female sample",
						Toast.LENGTH_LONG);
				toast.show();
			}
		}
		// getting information from resources into appropriate format;
		referenceMean = Float.parseFloat(referenceMeanString);
		referenceSTdev = Float.parseFloat(referenceSTdevString);
		referenceMax = Float.parseFloat(referenceMaxString);
		referenceMin = Float.parseFloat(referenceMinString);
		HIGHSIreferenceMean = Float.parseFloat(HIGHSIreferenceMeanString);
		LOWSIreferenceMean = Float.parseFloat(LOWSIreferenceMeanString);

		TextView CFIScoreTextView = (TextView) findViewById(R.id.CFIScore);
		TextView MaxScoreTextView = (TextView) findViewById(R.id.MaxScore);

		// adjusted score is the CFI score divided by its max value; if either
		// is 0 the adjusted score is 0
		if (CFIScore == 0 || CFIMaxScore == 0) {
			adjustedCFIScore = 0;
			CFIScoreTextView.setText("CFI-S Score = 0.0");

		} else {
			// For example, 9 of 20 gives 0.45.
			adjustedCFIScore = ((float) CFIScore / (float) CFIMaxScore);
		}
		// Standard score against the chosen group. With a mean of 0.30 and a standard deviation of
		// 0.15, a ratio of 0.45 gives (0.45 - 0.30) / 0.15 = 1.0.
		CFInormalized = (adjustedCFIScore - referenceMean) / referenceSTdev;

		// setting background based on levels of suicidality
		View background = findViewById(R.id.background);
		TextView title = (TextView) findViewById(R.id.title);

		// if the CFI-S score is higher than the HIGH CUTOFF, background is red
		if (adjustedCFIScore > HIGHSIreferenceMean) {
			background.setBackgroundColor(Color.RED);
			title.setText("Seek clinical help as soon as possible, and address the following items: ");
			// With nothing flagged, the shorter message replaces the prompt to address items.
			if (actionable_items.equals("")) {
				title.setText("Seek clinical help as soon as possible");
			}
			title.setBackgroundColor(Color.RED);
		}
		// if the CFI-S score is lower than the low cutoff, background is green
		if (adjustedCFIScore < LOWSIreferenceMean) {
			background.setBackgroundColor(Color.GREEN);
			title.setText("You may be fine for now, but consider improving the following items: ");
			if (actionable_items.equals("")) {
				title.setText("You may be fine for now");
			}
			title.setBackgroundColor(Color.GREEN);
		}

		// if it's between the two, background is yellow
		boolean moreThanLowerCutoff = (adjustedCFIScore > LOWSIreferenceMean);
		boolean lessThanUpperCutoff = (adjustedCFIScore < HIGHSIreferenceMean);
		if (moreThanLowerCutoff & lessThanUpperCutoff) {
			background.setBackgroundColor(Color.YELLOW);
			title.setText("Consider seeing a clinician, focusing on the following items: ");
			if (actionable_items.equals("")) {
				title.setText("Consider seeing a clinician");
			}
			title.setBackgroundColor(Color.YELLOW);
		}

		// calculating percentalized score
		CFIpercentalized = percentalize(adjustedCFIScore);
		// For example, a ratio of 0.45 with a reference max of 0.6 gives 0.75, which rounds to 75.
		// The result is always in 0..100.
		int CFIpercentalized100 = Math.round(CFIpercentalized * 100);
		// dummy variable to keep track of percentile superscript
		String percentLabelString = "th";
		// The suffix is picked from the final digit of this string; 11, 12 and 13 keep th.
		String CFIpercentalizedString = Integer.toString(CFIpercentalized100);
		// these if statements add appropriate WORD superscript for percentile
		// feedback
		String lastCharacterofNumber = CFIpercentalizedString
				.substring(CFIpercentalizedString.length() - 1);
		// Examples: 1 and 21 become "st", while 11 keeps "th"; 2 and 22 become "nd", while 12
		// keeps "th"; 0, 75 and 100 keep the default "th".
		if (lastCharacterofNumber.equals("1") && CFIpercentalized100 != 11) {
			percentLabelString = "st";
		}
		if (lastCharacterofNumber.equals("2") && CFIpercentalized100 != 12) {
			percentLabelString = "nd";
		}
		// A 3 whose tens digit is 1 (as in 13) keeps "th", and any other 3, including a lone 3,
		// gets "rd".
		if (lastCharacterofNumber.equals("3")) {

			// single-digit numbers have no second-to-last character
			String lastCharacterButOneofNumber = CFIpercentalizedString
					.length() > 1 ? CFIpercentalizedString
					.substring(CFIpercentalizedString.length() - 2,
							CFIpercentalizedString.length() - 1) : "";

			if (lastCharacterButOneofNumber.equals("1")) {
				percentLabelString = "th";
			} else {
				percentLabelString = "rd";
			}
		}

		// print CFI-S score and percentile to screen
		String answered = Integer.toString((int) CFIScore);
		// The casts truncate, so 9.0 of 20.0 prints as "9/20".
		String totalPossible = Integer.toString((int) CFIMaxScore);
		String howManyAnswered = answered + "/" + totalPossible;
		// Rounds to two decimals with a US locale so the decimal separator is a point, which
		// Float.parseFloat needs. Float's own toString then drops a trailing zero, so 0.456 shows
		// as "0.46" and 0.5 as "0.5".
		String adjustedCFIScoreString = String.format(Locale.US, "%.02f",
				adjustedCFIScore);
		float adjustedCFIScoreStringFloat = Float
				.parseFloat(adjustedCFIScoreString);
		// Only ratios strictly between 0 and 1 reach this text. 1.0 is written just below, and a
		// ratio above 1 leaves the view's earlier text in place.
		if (adjustedCFIScore < 1.0f && adjustedCFIScore > 0.0) {
			CFIScoreTextView.setText("CFI-S Score = "
					+ adjustedCFIScoreStringFloat + " (" + howManyAnswered
					+ ")");
		}
		if (adjustedCFIScore == 1.0f) {
			CFIScoreTextView.setText("CFI-S Score = 1.0 (" + howManyAnswered
					+ ")");
		}
		// Written in every case, for example "75th percentile".
		MaxScoreTextView.setText(CFIpercentalized100 + percentLabelString
				+ " percentile");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.score_display, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	// create a switch to direct to different activities after tapping buttons
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		boolean returnValue;
		// The two known items open another activity and consume the event; anything else goes to
		// the framework default.
		switch (item.getItemId()) {
		case R.id.menu_view_responses:
			intent = new Intent(this, ViewResponsesActivity.class);
			startActivity(intent);
			returnValue = true;
			break;
		case R.id.menu_home:
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			returnValue = true;
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

	@Override
	public void onStop() {

		// The data source closes when the screen stops being visible. Finishing here means this
		// instance is never resumed against the closed source, and a return to this screen builds
		// a new instance through onCreate.
		dataSource.close();
		finish();
		super.onStop();
	}
}
