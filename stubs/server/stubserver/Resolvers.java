// Stand-in for the game service backend, used by the tests and the example: the root fields of
// the queries and mutations the SDK sends. Each builds its answer (objects with the schema's
// __typename) from the server state and the request's arguments, and changes the state where
// the operation does. "Who is calling" is the profile named by the request's profile header
// (its account must be signed in), else the profile selected or signed in last.
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.CRC32;
import stubserver.GraphQl.GqlError;
import stubserver.GraphQl.Obj;
import stubserver.State.Account;
import stubserver.State.Profile;

final class Resolvers {
  private final State st;
  private final String baseUrl;
  private final String profileHeader;

  Resolvers(State state, String baseUrl, String profileHeader) {
    this.st = state;
    this.baseUrl = baseUrl;
    this.profileHeader = profileHeader == null || profileHeader.isEmpty() ? null : profileHeader;
  }

  Obj root(String kind) {
    // Every kind except mutation, subscription included, gets the query root and is answered once;
    // GraphQL runs a subscription against its own subscription root as a stream of events.
    return kind.equals("mutation") ? mutation() : query();
  }

  private Obj query() {
    return new Obj("Query")
        .fn("ngpLoginConfiguration", a -> loginConfiguration())
        .fn("countries", a -> countries())
        .fn("ngpSdkConfig", this::sdkConfig)
        .fn("account", a -> account(callerAccount()))
        .fn("ngpAchievements", a -> achievements())
        .fn("ngpStat_aggregatedStatValue", this::aggregatedStat)
        .fn("ngpProgress_slots", a -> slots())
        .fn("ngpProgress_slot", this::readSlot)
        .fn("ngpPublicUsers", this::publicUsers)
        .fn("upiHandleAvailability", this::handleAvailability)
        .fn("ngpLeaderboard", a -> leaderboard(str(a, "leaderboardName"), false))
        .fn("ngpLeaderboard_previousOccurrence", a -> leaderboard(str(a, "leaderboardName"), true));
  }

  private Obj mutation() {
    return new Obj("Mutation")
        .fn("ngpLogin", this::login)
        .fn("ngpSSOLogin", this::ssoLogin)
        .fn("createSSOToken", a -> st.issueSsoToken(callerAccount()))
        .fn("renewSSOToken", this::renewSsoToken)
        .fn("ngpLogout", a -> logout())
        .fn("ngpProfileSwitch", this::profileSwitch)
        .fn("ngpCheckAccess", this::checkAccess)
        .fn("createAutoLoginToken", this::autoLoginToken)
        .fn("allocateSyntheticTests", this::allocateSyntheticTests)
        .fn("ngpVendPlayerAuthorizationCode", a -> vendAuthorizationCode())
        .fn("registerPushConsent", this::registerPushConsent)
        .fn("revokePushConsent", this::revokePushConsent)
        .fn("ngpAchievement_unlock", this::unlockAchievements)
        .fn("ngpAchievement_unlockedMarkAsRead", this::markAchievementsRead)
        .fn("ngpStat_submitStatValues", this::submitStats)
        .fn("ngpProgress_saveSlot", this::saveSlot)
        .fn("ngpProgress_deleteSlot", this::deleteSlot)
        .fn("upiSetHandle", this::setHandle);
  }

  // ------------------------------------------------------------------ the caller

  private static GqlError unauthenticated() {
    return GqlError.of("No signed-in user", "errorType", "UNAUTHENTICATED");
  }

  /** The calling profile: the header's (its account signed in), else the current one. */
  private Profile caller() {
    if (profileHeader != null) {
      Profile p = st.profile(profileHeader);
      if (p == null || p.deleted || !st.isSignedIn(p.account())) throw unauthenticated();
      return p;
    }
    Profile p = st.currentProfile();
    if (p == null || p.deleted || !st.isSignedIn(p.account())) throw unauthenticated();
    return p;
  }

  /** The calling account: the header profile's, else the current profile's, else the last signed in. */
  private Account callerAccount() {
    if (profileHeader != null) {
      Profile p = st.profile(profileHeader);
      if (p == null || !st.isSignedIn(p.account())) throw unauthenticated();
      return p.account();
    }
    Profile p = st.currentProfile();
    if (p != null && st.isSignedIn(p.account())) return p.account();
    if (st.lastSignedIn != null && st.isSignedIn(st.lastSignedIn)) return st.lastSignedIn;
    throw unauthenticated();
  }

  // ------------------------------------------------------------------ helpers

  private static String str(Map<String, Object> args, String name) {
    Object v = args.get(name);
    return v == null ? null : v.toString();
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> map(Object v) {
    return v instanceof Map ? (Map<String, Object>) v : Map.of();
  }

  @SuppressWarnings("unchecked")
  private static List<Object> list(Object v) {
    return v instanceof List ? (List<Object>) v : List.of();
  }

  private static Integer integer(Map<String, Object> args, String name) {
    Object v = args.get(name);
    return v instanceof Number ? ((Number) v).intValue() : null;
  }

  /** A number as sent: whole numbers as integers, others as decimals. */
  static Object num(double v) {
    return v == Math.rint(v) && Math.abs(v) < 9.0e15 ? (Object) (long) v : (Object) v;
  }

  private static Obj localized(String text) {
    return new Obj("NGPLocalizedString").fn("value", a -> text);
  }

  private static Obj failure(String typename) {
    return new Obj(typename);
  }

  private String url(String path) {
    return path.startsWith("/") ? baseUrl + path : path;
  }

  // ------------------------------------------------------------------ sign-in and account

  private Obj loginConfiguration() {
    Obj recaptcha = new Obj("NGPRecaptchaConfiguration")
        .put("siteKey", st.recaptchaSiteKey).put("timeoutMs", st.recaptchaTimeoutMs);
    return new Obj("NGPLoginConfiguration")
        .put("flowKey", State.newSecret("flow"))
        .put("recaptchaConfiguration", recaptcha)
        .put("userLoginId", rule(st.loginIdMinLength, st.loginIdMaxLength, st.loginIdPattern))
        .put("password", rule(st.passwordMinLength, st.passwordMaxLength, st.passwordPattern))
        .put("customerSupport", new Obj("NGPCustomerSupport").put("phoneNumber", st.customerSupportPhone));
  }

  private static Obj rule(int min, int max, String pattern) {
    return new Obj("NGPInputValidation").put("minLength", min).put("maxLength", max)
        .put("validationPattern", pattern);
  }

  private List<Obj> countries() {
    List<Obj> list = new ArrayList<>();
    for (State.Country c : st.countries) {
      list.add(new Obj("Country").put("code", c.code()).put("phoneCodePrefix", c.phoneCodePrefix())
          .put("name", localized(c.name())));
    }
    return list;
  }

  private Obj account(Account a) {
    List<Obj> profiles = new ArrayList<>();
    for (Profile p : a.liveProfiles()) profiles.add(profile(p));
    Profile owner = a.owner();
    return new Obj("Account").put("ownerGuid", owner == null ? null : owner.guid).put("profiles", profiles);
  }

  private Obj profile(Profile p) {
    Obj configuration;
    if (p.kids) {
      configuration = new Obj("FeatureUnavailable").put("reason", "KIDS_PROFILE");
    } else {
      configuration = new Obj("UPIConfiguration").put("handleConfiguration",
          new Obj("UPIHandleConfiguration").put("handleMinLength", st.handleMinLength)
              .put("handleMaxLength", st.handleMaxLength).put("handlePattern", st.handlePattern)
              .put("isHandleRequired", st.handleRequired));
    }
    return new Obj("Profile")
        .put("guid", p.guid)
        .put("userId", p.userId)
        .put("name", p.name)
        .put("isAccountOwner", p.owner)
        .put("isKids", p.kids)
        .put("isPinLocked", p.pin != null)
        .put("primaryLanguage", p.language)
        .fn("avatar", a -> {
          String dimension = str(a, "dimension");
          String size = dimension == null ? "320" : dimension.replaceAll("\\D", "");
          return new Obj("Image").put("url", baseUrl + "/avatars/" + p.avatarKey + "_" + size + ".png");
        })
        .put("publicIdentity", publicIdentity(p))
        .put("publicIdentityConfiguration", configuration);
  }

  private static Obj publicIdentity(Profile p) {
    return new Obj("PublicIdentity")
        .put("handle", p.handle == null ? null : new Obj("UPIHandle").put("fullHandle", p.handle));
  }

  private Obj login(Map<String, Object> args) {
    Map<String, Object> credentials = map(args.get("credentials"));
    String loginId = Objects.toString(credentials.get("userLoginId"), "").trim();
    String password = Objects.toString(credentials.get("password"), "");
    String countryCode = (String) credentials.get("countryCode");
    boolean byPhone = !loginId.contains("@");
    Account a = byPhone ? st.accountByPhone(countryCode, loginId) : st.account(loginId);
    if (a == null) {
      return byPhone
          ? loginFailure("INCORRECT_PHONE_NUMBER", "We can't find an account with this phone number.")
          : loginFailure("INCORRECT_USER_LOGIN_ID", "We can't find an account with this email address.");
    }
    if (a.failedLogins >= st.loginThrottleAfter) {
      return loginFailure("THROTTLING", "Too many attempts. Please try again later.");
    }
    if (!a.password.equals(password)) {
      a.failedLogins++;
      return loginFailure("INCORRECT_PASSWORD", "Incorrect password.");
    }
    a.failedLogins = 0;
    if (!a.active) return loginFailure("INACTIVE_SUBSCRIPTION", "This account has no active membership.");
    st.signIn(a);
    return new Obj("LoginSuccess").put("account", account(a));
  }

  private static Obj loginFailure(String cause, String message) {
    return new Obj("LoginFailure").put("cause", cause).put("message", localized(message));
  }

  private Obj ssoLogin(Map<String, Object> args) {
    State.SsoToken token = st.validSsoToken(str(args, "ssoToken"));
    if (token == null) {
      return new Obj("NGPSSOLoginFailure").put("cause", "TOKEN_INVALID")
          .put("localizedString", localized("The sign-in link is no longer valid."));
    }
    Account a = token.account();
    if (!a.active) {
      return new Obj("NGPSSOLoginFailure").put("cause", "INELIGIBLE")
          .put("localizedString", localized("This account has no active membership."));
    }
    st.signIn(a);
    return new Obj("NGPSSOLoginSuccess").put("account", account(a));
  }

  private Obj renewSsoToken(Map<String, Object> args) {
    State.SsoToken token = st.validSsoToken(str(args, "ssoToken"));
    if (token == null) return new Obj("SSOTokenNotRenewed").put("reason", "TOKEN_INVALID");
    if (!token.account().active) return new Obj("SSOTokenNotRenewed").put("reason", "INELIGIBLE");
    st.ssoTokens.remove(token.value());
    return new Obj("SSOTokenRenewed").put("ssoToken", st.issueSsoToken(token.account()));
  }

  private Obj logout() {
    Account a = callerAccount();
    st.signOut(a);
    return new Obj("NGPLogoutSuccess").put("message", "Signed out");
  }

  private Obj profileSwitch(Map<String, Object> args) {
    Account a = callerAccount();
    Profile p = a.profile(Objects.toString(args.get("targetProfileGuid"), ""));
    if (p == null || p.deleted) return switchFailure("PROFILE_DELETED", "This profile no longer exists.");
    String pin = str(args, "profileAccessPin");
    if (p.pin != null) {
      if (pin == null || pin.isEmpty()) {
        return switchFailure("PROFILE_ACCESS_PIN_NOT_SUPPLIED", "Enter the profile PIN.");
      }
      if (!p.pin.equals(pin)) return switchFailure("PROFILE_ACCESS_PIN_INCORRECT", "Incorrect PIN.");
    }
    if (p.kids && !st.kidsProfilesAllowed) {
      return switchFailure("PROFILE_NOT_MATURE_ENOUGH", "This game is not available on this profile.");
    }
    st.selectProfile(p.guid);
    String token = st.issueAccessToken(p);
    return new Obj("NGPProfileSwitchSuccess")
        .put("accessToken", new Obj("NGPAccessToken").put("token", token))
        .put("ngpProfile", new Obj("NGPProfile").put("id", p.gamerProfileId).put("loggingId", p.loggingId))
        .put("ngpAuthenticatedUser", new Obj("NGPAuthenticatedUser").put("id", p.userId));
  }

  private static Obj switchFailure(String reason, String message) {
    return new Obj("NGPProfileSwitchFailure").put("reason", reason).put("localizedString", localized(message));
  }

  private Obj checkAccess(Map<String, Object> args) {
    String accessToken = str(args, "gamerAccessToken");
    Profile p;
    if (accessToken != null && !accessToken.isEmpty()) {
      p = st.accessTokenProfile(accessToken);
      if (p == null || !st.isSignedIn(p.account())) throw unauthenticated();
    } else {
      p = caller();
    }
    Account a = p.account();
    if (a.accessDeniedAction != null) {
      String action = a.accessDeniedAction;
      if (action.equals("FORCE_LOGOUT")) st.signOut(a);
      return accessDenied(action, "You can't play right now.");
    }
    if (!a.active) return accessDenied("NEEDS_SIGNUP", "This account has no active membership.");
    if (p.deleted) return accessDenied("PROFILE_RESELECTION_REQUIRED", "Choose a profile to keep playing.");
    if (accessToken != null) st.revokeAccessToken(accessToken);
    String renewed = st.issueAccessToken(p);
    String[] slot = st.claimPlaySlot(a, str(args, "ngpPlayToken"), str(args, "gameplaySessionId"));
    Obj limits = slot[0] != null
        ? new Obj("NGPLimits").put("ngpToken", slot[0])
        : new Obj("NGPLimitsExceededError").put("reason", slot[1])
            .put("localizedString", localized("Too many devices are playing on this account."));
    return new Obj("NGPAccess")
        .put("renewedAccessToken", new Obj("NGPAccessToken").put("token", renewed))
        .put("limits", limits);
  }

  private static Obj accessDenied(String action, String message) {
    return new Obj("NGPAccessDeniedError").put("action", action).put("localizedString", localized(message));
  }

  private String autoLoginToken(Map<String, Object> args) {
    Account a = callerAccount();
    String token = State.newSecret("autologin");
    st.autoLoginTokens.add(new State.AutoLoginToken(token, a, str(args, "scope"), st.now()));
    return token;
  }

  private Obj sdkConfig(Map<String, Object> args) {
    st.lastSdkConfigParams = map(args.get("params"));
    Obj android = new Obj("NGPAndroidSdkConfig")
        .put("isDeviceIdTokenDisabled", st.deviceIdTokenDisabled)
        .put("isSharedLogoutDisabled", st.sharedLogoutDisabled)
        .put("isSsoDisabled", st.ssoDisabled)
        .put("ssoRevokedAppPackages", new ArrayList<>(st.ssoRevokedAppPackages));
    return new Obj("NGPSdkConfig").put("androidSdkConfig", android)
        .put("isRemoteDebugLoggerEnabled", st.remoteDebugLoggerEnabled);
  }

  /** Allocates each synthetic test's cell on a new install or an app update; none otherwise. */
  private List<Obj> allocateSyntheticTests(Map<String, Object> args) {
    Map<String, Object> payload = map(args.get("payload"));
    st.allocationPayloads.add(payload);
    List<Obj> list = new ArrayList<>();
    Object state = payload.get("appVersionState");
    if ("NORMAL".equals(state)) return list;
    String device = payload.get("appVersion") + "|" + payload.get("osVersion") + "|" + payload.get("sdkVersion");
    for (Map.Entry<Integer, Integer> test : st.syntheticTests.entrySet()) {
      int cell = 1 + Math.floorMod((test.getKey() + "|" + device).hashCode(), test.getValue());
      list.add(new Obj("SyntheticAllocation").put("testId", test.getKey()).put("cell", cell));
    }
    return list;
  }

  private Obj vendAuthorizationCode() {
    Profile p = caller();
    if (p.gamerProfileId == null) {
      return new Obj("NGPVendPlayerAuthorizationCodeError")
          .put("description", "The profile has no player identity yet.");
    }
    return new Obj("NGPVendPlayerAuthorizationCodeSuccess").put("code", st.issueAuthorizationCode(p));
  }

  private Obj registerPushConsent(Map<String, Object> args) {
    Profile p = caller();
    Map<String, Object> info = map(map(args.get("register")).get("pushDeviceInfo"));
    String token = str(info, "deviceToken");
    boolean ok = token != null && !token.isBlank();
    if (ok) {
      st.pushConsents.removeIf(c -> c.profileGuid().equals(p.guid) && c.deviceToken().equals(token));
      st.pushConsents.add(new State.PushConsent(p.guid, token, str(info, "osType"), str(info, "appVersion"),
          str(info, "uiVersion")));
    }
    return pushResponse("RegisterPushConsentResponse", ok);
  }

  /** Ends the device token's consents; the device revokes it also after its user signed out. */
  private Obj revokePushConsent(Map<String, Object> args) {
    String token = str(map(args.get("revoke")), "token");
    boolean removed = st.pushConsents.removeIf(c -> c.deviceToken().equals(token));
    return pushResponse("RevokePushConsentResponse", removed);
  }

  private static Obj pushResponse(String typename, boolean success) {
    return new Obj(typename).put("infos", List.of(new Obj("PushDeviceInfoOutput").put("success", success)));
  }

  // ------------------------------------------------------------------ achievements

  private List<Obj> achievements() {
    Profile p = caller();
    List<Obj> list = new ArrayList<>();
    for (State.AchievementDefinition d : st.achievementDefinitions.values()) {
      if (d.archived) continue;
      State.AchievementProgress progress = st.achievement(p.guid, d.name);
      Obj status = progress == null
          ? new Obj("NGPAchievement_Locked").put("isHidden", d.hidden)
          : new Obj("NGPAchievement_Unlocked").put("unlockedAt", State.iso(progress.unlockedAt))
              .put("markedReadAt", progress.readAt == null ? null : State.iso(progress.readAt));
      Obj definition = new Obj("NGPAchievement_Definition")
          .put("title", d.title)
          .put("lockedDescription", d.lockedDescription)
          .put("lockedIconUrl", d.lockedIconUrl == null ? null : url(d.lockedIconUrl))
          .put("unlockedDescription", d.unlockedDescription)
          .put("unlockedIconUrl", d.unlockedIconUrl == null ? null : url(d.unlockedIconUrl))
          .put("createdAt", State.iso(d.createdAt));
      list.add(new Obj("NGPAchievement").put("name", d.name).put("definition", definition).put("status", status));
    }
    return list;
  }

  private List<Obj> unlockAchievements(Map<String, Object> args) {
    Profile p = caller();
    List<Obj> out = new ArrayList<>();
    for (Object item : list(args.get("input"))) {
      String name = str(map(item), "achievementName");
      String key = str(map(item), "idempotentKey");
      State.AchievementDefinition d = st.achievementDefinitions.get(name);
      if (d == null) {
        out.add(new Obj("NGPAchievement_UnknownAchievementError").put("achievementName", name)
            .put("message", "Unknown achievement " + name));
      } else if (d.archived) {
        out.add(new Obj("NGPAchievement_ArchivedAchievementError").put("achievementName", name)
            .put("message", "Achievement " + name + " is archived"));
      } else {
        State.AchievementProgress progress = st.unlockAchievement(p.guid, name, key);
        out.add(new Obj("NGPAchievement_UnlockSuccess").put("achievementName", name).put("idempotentKey", key)
            .put("unlockedAt", State.iso(progress.unlockedAt)));
      }
    }
    return out;
  }

  private List<Obj> markAchievementsRead(Map<String, Object> args) {
    Profile p = caller();
    List<Obj> out = new ArrayList<>();
    for (Object item : list(args.get("input"))) {
      String name = str(map(item), "achievementName");
      String key = str(map(item), "idempotentKey");
      State.AchievementProgress progress = st.achievement(p.guid, name);
      if (!st.achievementDefinitions.containsKey(name)) {
        out.add(new Obj("NGPAchievement_UnknownAchievementError").put("achievementName", name)
            .put("message", "Unknown achievement " + name));
      } else if (progress == null) {
        out.add(new Obj("NGPAchievement_AchievementLockedError").put("achievementName", name)
            .put("message", "Achievement " + name + " is locked"));
      } else {
        if (progress.readAt == null) {
          progress.readAt = st.now();
          progress.readKey = key;
        }
        out.add(new Obj("NGPAchievement_MarkAsReadSuccess").put("achievementName", name)
            .put("idempotentKey", key).put("readAt", State.iso(progress.readAt)));
      }
    }
    return out;
  }

  // ------------------------------------------------------------------ stats

  private List<Obj> submitStats(Map<String, Object> args) {
    Profile p = caller();
    List<Object> items = list(args.get("data"));
    if (items.size() > st.maxStatsBatch) throw sizeLimit("At most " + st.maxStatsBatch + " stat values per request");
    List<Obj> out = new ArrayList<>();
    for (Object item : items) {
      Map<String, Object> input = map(item);
      String name = str(input, "statDefinitionName");
      State.StatDefinition d = st.statDefinitions.get(name);
      if (d == null) {
        out.add(failure("NGPStat_UnknownStatDefinitionError"));
      } else if (d.archived) {
        out.add(failure("NGPStat_ArchivedStatDefinitionError"));
      } else {
        double value = number(input.get("statValue"));
        st.submitStat(p.guid, name, value, str(input, "idempotentKey"));
        Double total = st.aggregate(p.guid, name, Long.MIN_VALUE, Long.MAX_VALUE);
        out.add(new Obj("NGPStat_SubmitStatValueSuccess").put("statDefinitionName", name)
            .put("statValue", num(value)).put("aggregatedStatValue", num(total)));
      }
    }
    return out;
  }

  private static double number(Object v) {
    if (v instanceof Number) return ((Number) v).doubleValue();
    try {
      return Double.parseDouble(Objects.toString(v));
    } catch (NumberFormatException e) {
      throw GqlError.of("statValue is not a number: " + v, "errorType", "BAD_REQUEST");
    }
  }

  private Obj aggregatedStat(Map<String, Object> args) {
    Profile p = caller();
    String name = str(args, "statDefinitionName");
    if (!st.statDefinitions.containsKey(name)) return failure("NGPStat_UnknownStatDefinitionError");
    Double total = st.aggregate(p.guid, name, Long.MIN_VALUE, Long.MAX_VALUE);
    if (total == null) return failure("NGPStat_StatValueNotFoundError");
    return new Obj("NGPStat_StatValueSuccess").put("statDefinitionName", name)
        .put("aggregatedStatValue", num(total));
  }

  private static GqlError sizeLimit(String message) {
    Map<String, Object> ext = new LinkedHashMap<>();
    ext.put("errorType", "BAD_REQUEST");
    ext.put("reason", "INPUT_EXCEEDED_SIZE_LIMIT");
    return new GqlError(message, ext);
  }

  // ------------------------------------------------------------------ leaderboards

  private Object leaderboard(String name, boolean previous) {
    Profile me = caller();
    State.Leaderboard lb = st.leaderboards.get(name);
    State.Occurrence occ = lb == null ? null : st.occurrence(lb, previous);
    if (occ == null) return failure("NGPLeaderboard_NotFoundError");
    List<State.Entry> entries = st.entries(lb, occ);
    Obj recurring = new Obj("NGPLeaderboard_RecurringState").put("startDate", State.iso(occ.start()))
        .put("nextStartDate", occ.end() == null ? null : State.iso(occ.end()));
    return new Obj("NGPLeaderboard")
        .put("name", lb.name)
        .put("totalPlayerEntries", entries.size())
        .put("recurringState", recurring)
        .fn("topEntries", a -> page(entries, 0, count(a, "first")))
        .fn("moreEntries", a -> moreEntries(entries, a))
        .fn("playerCentricEntries", a -> playerCentred(entries, me, count(a, "maxEntries")))
        .fn("currentPlayerEntry", a -> {
          State.Entry e = find(entries, me);
          return e == null ? failure("NGPLeaderboard_EntryNotFoundError") : entry(e);
        });
  }

  private int count(Map<String, Object> args, String name) {
    Integer n = integer(args, name);
    if (n == null || n < 1 || n > st.maxLeaderboardPage) {
      throw GqlError.of(name + " must be between 1 and " + st.maxLeaderboardPage, "errorType", "BAD_REQUEST");
    }
    return n;
  }

  private Obj moreEntries(List<State.Entry> entries, Map<String, Object> args) {
    if (args.containsKey("first") || args.containsKey("after")) {
      int first = count(args, "first");
      int from = args.get("after") == null ? 0 : cursorPosition(str(args, "after"));
      from = Math.min(from, entries.size());
      return page(entries, from, Math.min(entries.size(), from + first) - from);
    }
    int last = count(args, "last");
    int end = args.get("before") == null ? entries.size() : cursorPosition(str(args, "before")) - 1;
    end = Math.max(0, Math.min(end, entries.size()));
    int from = Math.max(0, end - last);
    return page(entries, from, end - from);
  }

  private Object playerCentred(List<State.Entry> entries, Profile me, int max) {
    State.Entry mine = find(entries, me);
    if (mine == null) return failure("NGPLeaderboard_EntryNotFoundError");
    int index = mine.position() - 1;
    int from = Math.max(0, index - (max - 1) / 2);
    int to = Math.min(entries.size(), from + max);
    from = Math.max(0, to - max);
    return page(entries, from, to - from);
  }

  private static State.Entry find(List<State.Entry> entries, Profile p) {
    for (State.Entry e : entries) if (e.profile() == p) return e;
    return null;
  }

  /** A page of entries from index {@code from}, {@code n} long, as a connection. */
  private Obj page(List<State.Entry> entries, int from, int n) {
    int to = Math.min(entries.size(), from + Math.max(0, n));
    List<Obj> edges = new ArrayList<>();
    for (int i = from; i < to; i++) {
      State.Entry e = entries.get(i);
      edges.add(new Obj("NGPLeaderboard_EntryEdge").put("cursor", cursor(e.position())).put("node", entry(e)));
    }
    Obj pageInfo = new Obj("PageInfo")
        .put("hasNextPage", to < entries.size())
        .put("hasPreviousPage", from > 0)
        .put("startCursor", from < to ? cursor(entries.get(from).position()) : null)
        .put("endCursor", from < to ? cursor(entries.get(to - 1).position()) : null);
    return new Obj("NGPLeaderboard_EntriesConnection").put("pageInfo", pageInfo).put("edges", edges);
  }

  private Obj entry(State.Entry e) {
    return new Obj("NGPLeaderboard_Entry")
        .put("position", e.position())
        .put("rank", e.rank())
        .put("statValue", num(e.value()))
        .put("player", player(e.profile(), e.profile().gamerProfileId));
  }

  private static Obj player(Profile p, String id) {
    return new Obj("NGPPlayer").put("id", id).put("publicIdentity", publicIdentity(p));
  }

  private static String cursor(int position) {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(("position:" + position).getBytes());
  }

  private static int cursorPosition(String cursor) {
    try {
      String text = new String(Base64.getUrlDecoder().decode(cursor));
      if (text.startsWith("position:")) return Integer.parseInt(text.substring(9));
    } catch (IllegalArgumentException e) {
      // falls through
    }
    throw GqlError.of("Invalid cursor " + cursor, "errorType", "BAD_REQUEST");
  }

  // ------------------------------------------------------------------ cloud save

  private static final Pattern SLOT_ID = Pattern.compile("^[A-Za-z0-9_.\\-]{1,64}$");

  private static String slotIdProblem(String slotId) {
    if (slotId == null || !SLOT_ID.matcher(slotId).matches()) {
      return "slotClientId must be 1 to 64 letters, digits, '_', '-' or '.'";
    }
    return null;
  }

  private static Obj validation(String description) {
    return new Obj("NGPProgress_ValidationError").put("description", description);
  }

  private Obj snapshot(State.Snapshot s) {
    return new Obj("NGPProgress_Snapshot").put("id", s.id()).put("createTimestamp", State.iso(s.createdAt()))
        .put("directDownload", new Obj("NGPProgress_DirectDownload").put("base64Data", s.base64Data()));
  }

  private Obj slot(String slotId, State.Snapshot s) {
    return new Obj("NGPProgress_Slot").put("slotClientId", slotId).put("currentSnapshot", snapshot(s));
  }

  private List<Obj> slots() {
    Profile p = caller();
    List<Obj> list = new ArrayList<>();
    for (Map.Entry<String, State.Snapshot> e : st.slots(p.guid).entrySet()) list.add(slot(e.getKey(), e.getValue()));
    return list;
  }

  private Obj readSlot(Map<String, Object> args) {
    Profile p = caller();
    String slotId = str(args, "slotClientId");
    String problem = slotIdProblem(slotId);
    if (problem != null) return validation(problem);
    State.Snapshot s = st.slots(p.guid).get(slotId);
    return s == null ? failure("NGPProgress_SlotNotFoundError") : slot(slotId, s);
  }

  private Obj saveSlot(Map<String, Object> args) {
    Profile p = caller();
    Map<String, Object> data = map(args.get("data"));
    String slotId = str(data, "slotClientId");
    String problem = slotIdProblem(slotId);
    if (problem != null) return validation(problem);
    String base64 = str(map(data.get("data")), "base64Data");
    if (base64 == null) return validation("base64Data is required");
    byte[] bytes;
    try {
      bytes = Base64.getDecoder().decode(base64);
    } catch (IllegalArgumentException e) {
      return validation("base64Data is not valid base64");
    }
    String crc = str(data, "crc32");
    if (crc != null) {
      CRC32 check = new CRC32();
      check.update(base64.getBytes(java.nio.charset.StandardCharsets.UTF_8));
      if (!crc.equals(Long.toString(check.getValue()))) return failure("NGPProgress_SnapshotChecksumError");
    }
    if (bytes.length > st.maxSlotBytes) return failure("NGPProgress_SizeLimitExceededError");
    Map<String, State.Snapshot> slots = st.slots(p.guid);
    State.Snapshot current = slots.get(slotId);
    if (current != null && !current.id().equals(str(data, "currentSnapshotId"))) {
      return new Obj("NGPProgress_SlotConflictError").put("currentSnapshot", snapshot(current));
    }
    if (current == null && slots.size() >= st.maxSlotsPerProfile) {
      return failure("NGPProgress_SlotLimitExceededError");
    }
    State.Snapshot saved = new State.Snapshot(st.newId("snapshot"), st.now(), base64);
    slots.put(slotId, saved);
    return new Obj("NGPProgress_SaveSlotSuccess").put("slot", slot(slotId, saved));
  }

  private Obj deleteSlot(Map<String, Object> args) {
    Profile p = caller();
    Map<String, Object> data = map(args.get("data"));
    String slotId = str(data, "slotClientId");
    String problem = slotIdProblem(slotId);
    if (problem != null) return validation(problem);
    Map<String, State.Snapshot> slots = st.slots(p.guid);
    State.Snapshot current = slots.get(slotId);
    if (current == null) return failure("NGPProgress_SlotNotFoundError");
    if (!current.id().equals(str(data, "currentSnapshotId"))) {
      return new Obj("NGPProgress_SlotConflictError").put("currentSnapshot", snapshot(current));
    }
    slots.remove(slotId);
    return new Obj("NGPProgress_DeleteSlotSuccess").put("slotClientId", slotId).put("lastSnapshotId", current.id());
  }

  // ------------------------------------------------------------------ players and handles

  private List<Obj> publicUsers(Map<String, Object> args) {
    caller();
    List<Object> ids = list(args.get("userIds"));
    if (ids.size() > st.maxPublicUserIds) throw sizeLimit("At most " + st.maxPublicUserIds + " user ids per request");
    List<Obj> out = new ArrayList<>();
    for (Object item : ids) {
      String id = Objects.toString(item, "");
      if (id.isBlank()) {
        out.add(new Obj("NGPPublicUserLookupError").put("userId", id)
            .put("localizedDescription", localized("The user id is empty.")));
        continue;
      }
      Profile p = st.player(id);
      if (p == null) {
        out.add(new Obj("NGPPublicUserNotFoundError").put("userId", id)
            .put("localizedDescription", localized("No player has this id.")));
      } else {
        out.add(new Obj("NGPPublicUser").put("id", id).put("publicIdentity", publicIdentity(p)));
      }
    }
    return out;
  }

  /** Why the handle is refused for the profile: {kind, message}, or null when it is free. */
  private String[] handleProblem(Profile p, String handle) {
    if (p.kids) return new String[] {"validation", "Kids profiles can't have a handle."};
    boolean matches;
    try {
      matches = Pattern.compile(st.handlePattern).matcher(handle).matches();
    } catch (PatternSyntaxException e) {
      matches = true;
    }
    if (handle.length() < st.handleMinLength || handle.length() > st.handleMaxLength || !matches) {
      return new String[] {"validation", "Use " + st.handleMinLength + " to " + st.handleMaxLength
          + " letters or numbers."};
    }
    String lower = handle.toLowerCase(Locale.ROOT);
    for (String word : st.blockedHandleWords) {
      if (lower.contains(word.toLowerCase(Locale.ROOT))) {
        return new String[] {"moderation", "This handle isn't allowed."};
      }
    }
    Profile owner = st.profileByHandle(handle);
    if (owner != null && owner != p) return new String[] {"unavailable", "This handle is already taken."};
    return null;
  }

  private Obj alert(String kind, String message) {
    String code = switch (kind) {
      case "validation" -> st.handleValidationErrorCode;
      case "moderation" -> st.handleModerationErrorCode;
      default -> st.handleUnavailableErrorCode;
    };
    return new Obj("AlertDialog")
        .put("title", localized("Handle not available"))
        .put("message", localized(message))
        .put("errorCode", code)
        .put("dismissAction", new Obj("AlertDialogButton").put("label", localized("OK")))
        .put("secondaryAction", null);
  }

  private Obj handleAvailability(Map<String, Object> args) {
    Profile p = caller();
    String handle = Objects.toString(args.get("handle"), "");
    String[] problem = handleProblem(p, handle);
    if (problem != null) return new Obj("UPIHandleUnavailableError").put("alert", alert(problem[0], problem[1]));
    return new Obj("UPIHandleAvailable").put("localizedDescription", localized(handle + " is available."));
  }

  private Obj setHandle(Map<String, Object> args) {
    Profile p = caller();
    String handle = Objects.toString(args.get("handle"), "");
    String[] problem = handleProblem(p, handle);
    if (problem != null) {
      String typename = switch (problem[0]) {
        case "validation" -> "UPIHandleValidationError";
        case "moderation" -> "UPIHandleModerationError";
        default -> "UPIHandleUnavailableError";
      };
      return new Obj(typename).put("alert", alert(problem[0], problem[1]));
    }
    p.handle = handle;
    return new Obj("UPISetHandleSuccess").put("handle", new Obj("UPIHandle").put("fullHandle", handle));
  }
}
