/*
 * Declares sixteen members-injection methods for tour screens, one per activity, fragment or
 * dialog class, each taking the instance whose injectable members should be filled. A screen calls
 * the overload for its own type, usually early in its lifecycle before it uses any injected
 * member. The overload is chosen by the argument's compile-time type, so each screen class needs
 * its own method here.
 */
package ru.pelrorex.modules.tour.di;

import ru.pelrorex.modules.tour.new_tour.ui.activities.NewTourActivity;
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourFavoritesFragment;
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourFavoritesSearchFragment;
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourHelloFragment;
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourNewPushFragment;
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushHelpDialogFragment;
import ru.pelrorex.modules.tour.ui.activities.TourActivity;
import ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourPushFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourSearchFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourVideoFragment;
import ru.pelrorex.modules.tour.ui.fragments.dialogs.TourVersionDialogFragment;
import ru.pelrorex.modules.tour.ui.tournament.TourActivityTournament;
import ru.pelrorex.modules.tour.ui.tournament.TourAuthTournamentFragment;
import ru.pelrorex.modules.tour.ui.tournament.TourPushTournamentFragment;
import ru.pelrorex.modules.tour.ui.tournament.TourTeamsFragment;

public interface TourComponent {

	/**
	 * The methods from here through TourPushHelpDialogFragment cover screens in the new_tour
	 * package.
	 */
	void inject(NewTourActivity activity);

	void inject(TourFavoritesFragment fragment);

	void inject(TourFavoritesSearchFragment fragment);

	void inject(TourHelloFragment fragment);

	void inject(TourNewPushFragment fragment);

	void inject(TourPushHelpDialogFragment fragment);

	/**
	 * The methods from here through TourVersionDialogFragment cover screens in the ui package.
	 */
	void inject(TourActivity activity);

	void inject(TourAuthFragment fragment);

	void inject(TourPushFragment fragment);

	void inject(TourSearchFragment fragment);

	void inject(TourVideoFragment fragment);

	void inject(TourVersionDialogFragment fragment);

	/**
	 * The remaining methods cover screens in the ui.tournament package.
	 */
	void inject(TourActivityTournament activity);

	void inject(TourAuthTournamentFragment fragment);

	void inject(TourPushTournamentFragment fragment);

	void inject(TourTeamsFragment fragment);
}
