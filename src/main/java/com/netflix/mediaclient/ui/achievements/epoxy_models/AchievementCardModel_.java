/*
 * Carries one achievement card's attributes from AchievementsEpoxyController to the card's holder.
 * The controller chains the setters and ends with addTo, Epoxy makes a Holder through
 * createNewHolder, and the hooks around each bind check that no setter ran after addTo. Since
 * every attribute feeds equals and hashCode, any changed value makes the model differ from the one
 * it replaces, and reset returns each attribute to its default.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;

import java.lang.CharSequence;
import java.lang.Number;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;

import kotlin.Pair;

/**
 * The model class of AchievementCardModel, in the form Epoxy's processor writes for an
 * EpoxyModelWithHolder: one chainable setter and one getter per attribute, each setter marking the
 * model changed; equals and hashCode over all attributes.
 */
public class AchievementCardModel_ extends AchievementCardModel implements GeneratedModel<AchievementCardModel.Holder> {
  public AchievementCardModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model through the base class, then calls addWithDebugValidation so that Epoxy can
    // check this model against later changes when its validation is on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AchievementCardModel.Holder object,
      final int position) {
    // Compares hashCode with the value recorded at addTo; because hashCode covers every attribute,
    // a setter called after addTo, such as a late highlight(true), makes this fail with the
    // message given.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AchievementCardModel.Holder object, int position) {
    // Same check once the holder is bound, so a bind that changes the model's own attributes is
    // caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected AchievementCardModel.Holder createNewHolder(ViewParent parent) {
    // Each call gives a fresh, empty holder; Epoxy hands it the item view before binding.
    return new AchievementCardModel.Holder();
  }


  public AchievementCardModel_ achievementImageUrl(String achievementImageUrl) {
    // onMutation comes before each setter's write so that Epoxy can reject a change to a model
    // that is already added; every setter below keeps the same order.
    onMutation();
    super.setAchievementImageUrl(achievementImageUrl);
    return this;
  }

  public String achievementImageUrl() {
    return super.getAchievementImageUrl();
  }


  public AchievementCardModel_ fallbackImage(Drawable fallbackImage) {
    onMutation();
    super.setFallbackImage(fallbackImage);
    return this;
  }

  public Drawable fallbackImage() {
    return super.getFallbackImage();
  }


  public AchievementCardModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }


  /**
   * First the shown text, then the spoken one; AchievementsEpoxyController passes null for a
   * locked achievement or one with no unlock date.
   */
  public AchievementCardModel_ statusText(Pair<String, String> statusText) {
    onMutation();
    super.setStatusText(statusText);
    return this;
  }

  public Pair<String, String> statusText() {
    return super.getStatusText();
  }


  public AchievementCardModel_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }


  public AchievementCardModel_ background(Drawable background) {
    onMutation();
    super.setBackground(background);
    return this;
  }

  public Drawable background() {
    return super.getBackground();
  }


  public AchievementCardModel_ sublistType(SublistTitlesController.SublistType sublistType) {
    onMutation();
    super.setSublistType(sublistType);
    return this;
  }

  public SublistTitlesController.SublistType sublistType() {
    return super.getSublistType();
  }


  public AchievementCardModel_ opacity(float opacity) {
    onMutation();
    super.setOpacity(opacity);
    return this;
  }

  public float opacity() {
    return super.getOpacity();
  }


  public AchievementCardModel_ highlight(boolean highlight) {
    onMutation();
    super.setHighlight(highlight);
    return this;
  }

  public boolean highlight() {
    return super.getHighlight();
  }


  /**
   * Zero-based index within the card's sublist: with two unlocked and three locked cards, the
   * third locked card gets 2.
   */
  public AchievementCardModel_ posInSublist(int posInSublist) {
    onMutation();
    super.setPosInSublist(posInSublist);
    return this;
  }

  public int posInSublist() {
    return super.getPosInSublist();
  }


  /**
   * Each id overload returns this class instead of the base type, so a chain such as
   * id(...).title(...) still reaches the card setters.
   */
  @Override
  public AchievementCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AchievementCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AchievementCardModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AchievementCardModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AchievementCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AchievementCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AchievementCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AchievementCardModel_ reset() {
    // Puts every attribute back to its default (null, opacity 1f, highlight off, position 0)
    // before the base class resets Epoxy's own fields.
    super.setAchievementImageUrl(null);
    super.setFallbackImage(null);
    super.setTitle(null);
    super.setStatusText(null);
    super.setDescription(null);
    super.setBackground(null);
    super.setSublistType(null);
    super.setOpacity(1f);
    super.setHighlight(false);
    super.setPosInSublist(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AchievementCardModel_)) {
      return false;
    }
    // The base comparison covers Epoxy's own fields, such as the id, before the card attributes
    // are checked.
    if (!super.equals(o)) {
      return false;
    }
    AchievementCardModel_ that = (AchievementCardModel_) o;
    if (achievementImageUrl() != null ? !achievementImageUrl().equals(that.achievementImageUrl()) : that.achievementImageUrl() != null) {
      return false;
    }
    // Drawable does not override equals, so this is an identity check; it holds across rebuilds
    // because the controller passes the same fallbackImage object to every card.
    if (fallbackImage() != null ? !fallbackImage().equals(that.fallbackImage()) : that.fallbackImage() != null) {
      return false;
    }
    if (title() != null ? !title().equals(that.title()) : that.title() != null) {
      return false;
    }
    if (statusText() != null ? !statusText().equals(that.statusText()) : that.statusText() != null) {
      return false;
    }
    if (description() != null ? !description().equals(that.description()) : that.description() != null) {
      return false;
    }
    if (background() != null ? !background().equals(that.background()) : that.background() != null) {
      return false;
    }
    if (sublistType() != null ? !sublistType().equals(that.sublistType()) : that.sublistType() != null) {
      return false;
    }
    // Float.compare, unlike ==, tells -0f from +0f and matches NaN with NaN, keeping equals in
    // line with the bit-based hash below.
    if (Float.compare(that.opacity(), opacity()) != 0) {
      return false;
    }
    if (highlight() != that.highlight()) {
      return false;
    }
    if (posInSublist() != that.posInSublist()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (achievementImageUrl() != null ? achievementImageUrl().hashCode() : 0);
    _result = 31 * _result + (fallbackImage() != null ? fallbackImage().hashCode() : 0);
    _result = 31 * _result + (title() != null ? title().hashCode() : 0);
    _result = 31 * _result + (statusText() != null ? statusText().hashCode() : 0);
    _result = 31 * _result + (description() != null ? description().hashCode() : 0);
    _result = 31 * _result + (background() != null ? background().hashCode() : 0);
    _result = 31 * _result + (sublistType() != null ? sublistType().hashCode() : 0);
    // Opacity 1f contributes Float.floatToIntBits(1f), which is 1065353216; zero of either sign
    // contributes 0, since -0f == +0f.
    _result = 31 * _result + (opacity() != +0.0f ? Float.floatToIntBits(opacity()) : 0);
    _result = 31 * _result + (highlight() ? 1 : 0);
    _result = 31 * _result + posInSublist();
    return _result;
  }

  @Override
  public String toString() {
    // Card attributes first, then the base class's description.
    return "AchievementCardModel_{" +
        "achievementImageUrl=" + achievementImageUrl() +
        ", fallbackImage=" + fallbackImage() +
        ", title=" + title() +
        ", statusText=" + statusText() +
        ", description=" + description() +
        ", background=" + background() +
        ", sublistType=" + sublistType() +
        ", opacity=" + opacity() +
        ", highlight=" + highlight() +
        ", posInSublist=" + posInSublist() +
        "}" + super.toString();
  }
}
