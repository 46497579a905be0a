// Stand-in for the game service backend, used by the tests and the example: the server's
// in-memory state (accounts, profiles, sign-ins, tokens, achievements, stats, leaderboards,
// cloud-save slots, handles, push consents, configuration), its seed data, and the Java API
// through which tests read and extend it. Every answer of the server is derived from here.
package stubserver;

import com.netflix.mediaclient.StatusCode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class State {

  // ------------------------------------------------------------------ clock and ids

  private long clockOffsetMs;
  private long nextId = 1;

  /** The server's time in ms; tests move it with {@link #advanceClock(long)}. */
  public synchronized long now() {
    return System.currentTimeMillis() + clockOffsetMs;
  }

  public synchronized void advanceClock(long ms) {
    clockOffsetMs += ms;
  }

  synchronized String newId(String prefix) {
    return prefix + "-" + (nextId++);
  }

  static String newSecret(String prefix) {
    return prefix + "." + UUID.randomUUID().toString().replace("-", "");
  }

  /** Timestamps are sent as RFC 3339 text in UTC with milliseconds ("2024-01-31T12:00:00.000Z"). */
  static String iso(long ms) {
    String text = Instant.ofEpochMilli(ms).toString();
    // Instant drops a zero fraction; the SDK parses exactly three fraction digits
    if (!text.contains(".")) text = text.substring(0, text.length() - 1) + ".000Z";
    return text;
  }

  // ------------------------------------------------------------------ configuration

  /** Operation names answered with an error whose extensions.errorType is UNAVAILABLE. */
  public final Set<String> unavailableOperations = new HashSet<>();
  /** Operation names answered slowly: the answer ends this many ms after the request. */
  public final Map<String, Long> operationDelaysMs = new HashMap<>();

  // login configuration
  public String recaptchaSiteKey = "stand-in-recaptcha-site-key";
  public long recaptchaTimeoutMs = 2000;
  public int loginIdMinLength = 5;
  public int loginIdMaxLength = 50;
  public String loginIdPattern = "^\\S+$";
  public int passwordMinLength = 4;
  public int passwordMaxLength = 60;
  public String passwordPattern = "^.+$";
  public String customerSupportPhone = "+1 555 0100";
  /** Failed password attempts in a row after which a login answers THROTTLING. */
  public int loginThrottleAfter = 5;

  public record Country(String code, String phoneCodePrefix, String name) {}

  public final List<Country> countries = new ArrayList<>();

  // SDK configuration
  public boolean deviceIdTokenDisabled;
  public boolean sharedLogoutDisabled;
  public boolean ssoDisabled;
  public boolean remoteDebugLoggerEnabled;
  public final List<String> ssoRevokedAppPackages = new ArrayList<>();
  /** The params of the last NgpSdkConfig query (the device description). */
  public Map<String, Object> lastSdkConfigParams;

  /** Synthetic A/B tests: test id to its number of cells (cells are numbered from 1). */
  public final Map<Integer, Integer> syntheticTests = new LinkedHashMap<>();
  /** Every payload sent to AllocateSyntheticTests, in order. */
  public final List<Map<String, Object>> allocationPayloads = new ArrayList<>();

  // limits
  public int maxPublicUserIds = 50;
  public int maxStatsBatch = 100;
  public int maxLeaderboardPage = 100;
  public int maxSlotsPerProfile = 10;
  public int maxSlotBytes = 1 << 20;
  public long accessTokenTtlMs = 60 * 60 * 1000L;
  public long ssoTokenTtlMs = 30L * 24 * 60 * 60 * 1000L;
  public long authorizationCodeTtlMs = 5 * 60 * 1000L;
  /** A play slot not renewed by an access check for this long is free again. */
  public long playSlotIdleMs = 10 * 60 * 1000L;
  /** When false, switching to a kids profile answers PROFILE_NOT_MATURE_ENOUGH. */
  public boolean kidsProfilesAllowed = true;

  // handles
  public int handleMinLength = 3;
  public int handleMaxLength = 16;
  public String handlePattern = "^[\\p{script=latin}0-9]{3,16}$";
  public boolean handleRequired;
  /** Handles containing one of these words (any case) are refused by moderation. */
  public final Set<String> blockedHandleWords = new LinkedHashSet<>();
  /**
   * The alert errorCode sent for each kind of handle refusal: numeric text that the SDK reads as
   * an int and matches against its StatusCode values for the three handle errors.
   */
  public String handleValidationErrorCode =
      String.valueOf(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue());
  public String handleModerationErrorCode = String.valueOf(StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.getValue());
  public String handleUnavailableErrorCode = String.valueOf(StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.getValue());

  // ------------------------------------------------------------------ accounts and profiles

  public static final class Account {
    public final String id;
    public String email;
    public String phoneRegion;
    public String phoneNumber;
    public String password;
    /** An inactive account cannot sign in (INACTIVE_SUBSCRIPTION) nor play (NEEDS_SIGNUP). */
    public boolean active = true;
    /** Concurrent play slots (gameplay sessions) the access check grants. */
    public int maxOnlineSlots = 2;
    /** Play slots the access check may ever open for this account. */
    public int maxPlayTokens = 1000;
    /** When set, the access check answers NGPAccessDeniedError with this action. */
    public String accessDeniedAction;
    public final List<Profile> profiles = new ArrayList<>();
    int failedLogins;
    int playTokensIssued;

    Account(String id) {
      this.id = id;
    }

    public Account phone(String region, String number) {
      this.phoneRegion = region;
      this.phoneNumber = number;
      return this;
    }

    public Profile owner() {
      for (Profile p : profiles) if (p.owner) return p;
      return profiles.isEmpty() ? null : profiles.get(0);
    }

    public Profile profile(String guid) {
      for (Profile p : profiles) if (p.guid.equals(guid)) return p;
      return null;
    }

    public List<Profile> liveProfiles() {
      List<Profile> list = new ArrayList<>();
      for (Profile p : profiles) if (!p.deleted) list.add(p);
      return list;
    }
  }

  public static final class Profile {
    public String guid;
    public String name;
    /** The profile's user id (sent as Profile.userId and as the authenticated user's id). */
    public String userId;
    /** The gamer profile id (the player id); made at the first profile switch when null. */
    public String gamerProfileId;
    public String loggingId;
    public String language = "en-US";
    public String avatarKey = "avatar-blue";
    public String handle;
    /** The profile PIN; null when the profile is not PIN-locked. */
    public String pin;
    public boolean owner;
    public boolean kids;
    public boolean deleted;
    Account account;

    public Profile(String name) {
      this.name = name;
    }

    public Profile guid(String guid) { this.guid = guid; return this; }
    public Profile userId(String userId) { this.userId = userId; return this; }
    public Profile loggingId(String loggingId) { this.loggingId = loggingId; return this; }
    public Profile owner() { this.owner = true; return this; }
    public Profile kids() { this.kids = true; return this; }
    public Profile pin(String pin) { this.pin = pin; return this; }
    public Profile handle(String handle) { this.handle = handle; return this; }
    public Profile language(String language) { this.language = language; return this; }
    public Profile avatar(String avatarKey) { this.avatarKey = avatarKey; return this; }
    public Profile gamerProfileId(String id) { this.gamerProfileId = id; return this; }

    public Account account() {
      return account;
    }
  }

  public final List<Account> accounts = new ArrayList<>();

  /** Adds an account; the first profile is its owner unless another is marked so. */
  public synchronized Account addAccount(String email, String password, Profile... profiles) {
    Account a = new Account(newId("account"));
    a.email = email;
    a.password = password;
    for (Profile p : profiles) addProfile(a, p);
    Profile owner = a.owner();
    if (owner != null) owner.owner = true;
    accounts.add(a);
    return a;
  }

  public synchronized Profile addProfile(Account a, Profile p) {
    if (p.guid == null) p.guid = newId("profile");
    if (p.userId == null) p.userId = newId("user");
    if (p.gamerProfileId != null && p.loggingId == null) p.loggingId = newId("logging");
    p.account = a;
    a.profiles.add(p);
    return p;
  }

  /** Marks a profile deleted: it leaves the account's list and can no longer be selected. */
  public synchronized void deleteProfile(String guid) {
    Profile p = profile(guid);
    if (p != null) {
      p.deleted = true;
      if (p == current) current = null;
    }
  }

  public synchronized Account account(String email) {
    for (Account a : accounts) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
    return null;
  }

  synchronized Account accountByPhone(String countryCode, String loginId) {
    String digits = loginId.replaceAll("\\D", "");
    for (Account a : accounts) {
      if (a.phoneNumber == null) continue;
      String national = a.phoneNumber.replaceAll("\\D", "");
      String prefix = "";
      for (Country c : countries) if (c.code().equalsIgnoreCase(a.phoneRegion)) prefix = c.phoneCodePrefix();
      String full = prefix.replaceAll("\\D", "") + national;
      if (countryCode != null && !countryCode.isEmpty() && !countryCode.equalsIgnoreCase(a.phoneRegion)
          && !countryCode.replaceAll("\\D", "").equals(prefix.replaceAll("\\D", ""))
          && !digits.equals(full)) {
        continue;
      }
      if (digits.equals(national) || digits.equals(full)) return a;
    }
    return null;
  }

  public synchronized Profile profile(String guid) {
    for (Account a : accounts) {
      Profile p = a.profile(guid);
      if (p != null) return p;
    }
    return null;
  }

  /** The live profile whose player id (gamer profile id, else user id) is {@code id}. */
  synchronized Profile player(String id) {
    for (Account a : accounts) {
      for (Profile p : a.liveProfiles()) {
        if (id.equals(p.gamerProfileId) || id.equals(p.userId)) return p;
      }
    }
    return null;
  }

  synchronized Profile profileByHandle(String handle) {
    for (Account a : accounts) {
      for (Profile p : a.liveProfiles()) if (p.handle != null && p.handle.equalsIgnoreCase(handle)) return p;
    }
    return null;
  }

  /** Gives the profile its gamer profile id and logging id if it has none yet. */
  synchronized void ensureGamerIdentity(Profile p) {
    if (p.gamerProfileId == null) p.gamerProfileId = newId("gamer");
    if (p.loggingId == null) p.loggingId = newId("logging");
  }

  // ------------------------------------------------------------------ sign-in and tokens

  final Set<Account> signedIn = new LinkedHashSet<>();
  /** The profile selected (or signed in) last; the caller when a request names no profile. */
  Profile current;
  Account lastSignedIn;

  /** Signs the account in on this server, as a login does; its owner profile becomes current. */
  public synchronized void signIn(Account a) {
    signedIn.add(a);
    lastSignedIn = a;
    Profile owner = a.owner();
    current = owner != null && !owner.deleted ? owner : null;
  }

  /** Makes the profile current, as a profile switch does (its account is signed in). */
  public synchronized void selectProfile(String guid) {
    Profile p = profile(guid);
    if (p == null) throw new IllegalArgumentException("no profile " + guid);
    signedIn.add(p.account);
    lastSignedIn = p.account;
    ensureGamerIdentity(p);
    current = p;
  }

  public synchronized Profile currentProfile() {
    return current;
  }

  public synchronized boolean isSignedIn(Account a) {
    return signedIn.contains(a);
  }

  /** Ends the account's sign-in: its access tokens, play slots and current profile go. */
  public synchronized void signOut(Account a) {
    signedIn.remove(a);
    accessTokens.values().removeIf(t -> t.profile.account == a);
    playSlots.values().removeIf(s -> s.account == a);
    if (current != null && current.account == a) current = null;
    if (lastSignedIn == a) lastSignedIn = null;
  }

  record AccessToken(String value, Profile profile, long expiresAt) {}

  record SsoToken(String value, Account account, long expiresAt) {}

  static final class PlaySlot {
    final Account account;
    final String sessionId;
    String token;
    long lastSeen;

    PlaySlot(Account account, String sessionId) {
      this.account = account;
      this.sessionId = sessionId;
    }
  }

  record AuthorizationCode(String code, Profile profile, long expiresAt) {}

  record AutoLoginToken(String token, Account account, String scope, long createdAt) {}

  final Map<String, AccessToken> accessTokens = new HashMap<>();
  final Map<String, SsoToken> ssoTokens = new HashMap<>();
  final Map<String, PlaySlot> playSlots = new HashMap<>();
  final Map<String, AuthorizationCode> authorizationCodes = new HashMap<>();
  public final List<AutoLoginToken> autoLoginTokens = new ArrayList<>();

  synchronized String issueAccessToken(Profile p) {
    String token = newSecret("gat");
    accessTokens.put(token, new AccessToken(token, p, now() + accessTokenTtlMs));
    return token;
  }

  /** The profile a valid gamer access token stands for; null when unknown or expired. */
  public synchronized Profile accessTokenProfile(String token) {
    AccessToken t = token == null ? null : accessTokens.get(token);
    if (t == null || t.expiresAt() <= now()) return null;
    return t.profile();
  }

  void revokeAccessToken(String token) {
    accessTokens.remove(token);
  }

  /** Creates an SSO token for the account (what NgpCreateSSOToken answers). */
  public synchronized String issueSsoToken(Account a) {
    String token = newSecret("sso");
    ssoTokens.put(token, new SsoToken(token, a, now() + ssoTokenTtlMs));
    return token;
  }

  synchronized SsoToken validSsoToken(String token) {
    SsoToken t = token == null ? null : ssoTokens.get(token);
    if (t == null) return null;
    if (t.expiresAt() <= now()) {
      ssoTokens.remove(token);
      return null;
    }
    return t;
  }

  /**
   * Claims or renews the play slot of a gameplay session: answers the new play token, or the
   * NGPLimitsExceededErrorType name when the account's limits refuse it.
   */
  synchronized String[] claimPlaySlot(Account a, String playToken, String sessionId) {
    long now = now();
    playSlots.values().removeIf(s -> s.lastSeen + playSlotIdleMs <= now);
    if (a.maxOnlineSlots <= 0) return new String[] {null, "NO_SLOTS_AVAILABLE"};
    PlaySlot slot = playToken == null ? null : playSlots.get(playToken);
    if (slot != null && slot.account != a) slot = null;
    if (slot == null && sessionId != null) {
      for (PlaySlot s : playSlots.values()) {
        if (s.account == a && sessionId.equals(s.sessionId)) slot = s;
      }
    }
    if (slot == null) {
      int open = 0;
      for (PlaySlot s : playSlots.values()) if (s.account == a) open++;
      if (open >= a.maxOnlineSlots) return new String[] {null, "ONLINE_SLOTS_EXCEEDED"};
      if (a.playTokensIssued >= a.maxPlayTokens) return new String[] {null, "TOKENS_EXCEEDED"};
      a.playTokensIssued++;
      slot = new PlaySlot(a, sessionId);
    } else {
      playSlots.remove(slot.token);
    }
    slot.token = newSecret("ngp");
    slot.lastSeen = now;
    playSlots.put(slot.token, slot);
    return new String[] {slot.token, null};
  }

  /** The play slots held now by the account's gameplay sessions. */
  public synchronized int openPlaySlots(Account a) {
    long now = now();
    int n = 0;
    for (PlaySlot s : playSlots.values()) if (s.account == a && s.lastSeen + playSlotIdleMs > now) n++;
    return n;
  }

  synchronized String issueAuthorizationCode(Profile p) {
    String code = newSecret("code");
    authorizationCodes.put(code, new AuthorizationCode(code, p, now() + authorizationCodeTtlMs));
    return code;
  }

  /** What a game's server does with a vended code: answers its profile once, null if invalid. */
  public synchronized Profile redeemAuthorizationCode(String code) {
    AuthorizationCode c = authorizationCodes.remove(code);
    return c == null || c.expiresAt() <= now() ? null : c.profile();
  }

  // ------------------------------------------------------------------ push consents

  public record PushConsent(String profileGuid, String deviceToken, String osType, String appVersion,
      String uiVersion) {}

  public final List<PushConsent> pushConsents = new ArrayList<>();

  // ------------------------------------------------------------------ achievements

  public static final class AchievementDefinition {
    public final String name;
    public String title;
    public String lockedDescription;
    public String unlockedDescription;
    public String lockedIconUrl;
    public String unlockedIconUrl;
    public long createdAt;
    public boolean hidden;
    public boolean archived;

    AchievementDefinition(String name) {
      this.name = name;
    }

    public AchievementDefinition hidden() { this.hidden = true; return this; }
    public AchievementDefinition archived() { this.archived = true; return this; }
  }

  /** A profile's state of one achievement. */
  public static final class AchievementProgress {
    public long unlockedAt;
    public String unlockKey;
    public Long readAt;
    public String readKey;
  }

  public final Map<String, AchievementDefinition> achievementDefinitions = new LinkedHashMap<>();
  final Map<String, Map<String, AchievementProgress>> achievements = new HashMap<>();

  public synchronized AchievementDefinition addAchievementDefinition(String name, String title,
      String lockedDescription, String unlockedDescription) {
    AchievementDefinition d = new AchievementDefinition(name);
    d.title = title;
    d.lockedDescription = lockedDescription;
    d.unlockedDescription = unlockedDescription;
    d.lockedIconUrl = "/icons/" + name + "-locked.png";
    d.unlockedIconUrl = "/icons/" + name + "-unlocked.png";
    d.createdAt = now();
    achievementDefinitions.put(name, d);
    return d;
  }

  /** The profile's progress on the achievement; null while it is locked. */
  public synchronized AchievementProgress achievement(String profileGuid, String name) {
    return achievements.getOrDefault(profileGuid, Map.of()).get(name);
  }

  /** Unlocks the achievement for the profile (once; later unlocks keep the first time). */
  public synchronized AchievementProgress unlockAchievement(String profileGuid, String name, String key) {
    return achievements.computeIfAbsent(profileGuid, g -> new HashMap<>()).computeIfAbsent(name, n -> {
      AchievementProgress p = new AchievementProgress();
      p.unlockedAt = now();
      p.unlockKey = key;
      return p;
    });
  }

  // ------------------------------------------------------------------ stats

  public enum Aggregation { SUM, MAX, MIN, LATEST, COUNT }

  public static final class StatDefinition {
    public final String name;
    public final Aggregation aggregation;
    public boolean archived;

    StatDefinition(String name, Aggregation aggregation) {
      this.name = name;
      this.aggregation = aggregation;
    }

    public StatDefinition archived() { this.archived = true; return this; }
  }

  public record StatSubmission(String profileGuid, String statName, double value, long at, String idempotentKey) {}

  public final Map<String, StatDefinition> statDefinitions = new LinkedHashMap<>();
  public final List<StatSubmission> statSubmissions = new ArrayList<>();

  public synchronized StatDefinition addStatDefinition(String name, Aggregation aggregation) {
    StatDefinition d = new StatDefinition(name, aggregation);
    statDefinitions.put(name, d);
    return d;
  }

  /**
   * Records a stat value for the profile, now; a value whose idempotent key this profile sent
   * before is not counted again. Answers whether it was counted.
   */
  public synchronized boolean submitStat(String profileGuid, String statName, double value, String idempotentKey) {
    if (idempotentKey != null) {
      for (StatSubmission s : statSubmissions) {
        if (s.profileGuid().equals(profileGuid) && idempotentKey.equals(s.idempotentKey())) return false;
      }
    }
    statSubmissions.add(new StatSubmission(profileGuid, statName, value, now(), idempotentKey));
    return true;
  }

  /** The profile's aggregate of the stat over submissions in [from, to); null when there are none. */
  public synchronized Double aggregate(String profileGuid, String statName, long from, long to) {
    StatDefinition d = statDefinitions.get(statName);
    if (d == null) return null;
    Double acc = null;
    int count = 0;
    for (StatSubmission s : statSubmissions) {
      if (!s.profileGuid().equals(profileGuid) || !s.statName().equals(statName)) continue;
      if (s.at() < from || s.at() >= to) continue;
      count++;
      double v = s.value();
      switch (d.aggregation) {
        case SUM: acc = acc == null ? v : acc + v; break;
        case MAX: acc = acc == null ? v : Math.max(acc, v); break;
        case MIN: acc = acc == null ? v : Math.min(acc, v); break;
        case LATEST: acc = v; break;
        case COUNT: acc = (double) count; break;
      }
    }
    return acc;
  }

  /** The time the profile's aggregate last changed within [from, to) (ties rank the earlier first). */
  private long lastChange(String profileGuid, String statName, long from, long to) {
    long at = 0;
    Double before = null;
    for (StatSubmission s : statSubmissions) {
      if (!s.profileGuid().equals(profileGuid) || !s.statName().equals(statName)) continue;
      if (s.at() < from || s.at() >= to) continue;
      Double after = aggregate(profileGuid, statName, from, s.at() + 1);
      if (before == null || !before.equals(after)) at = s.at();
      before = after;
    }
    return at;
  }

  // ------------------------------------------------------------------ leaderboards

  public static final class Leaderboard {
    public final String name;
    public final String statName;
    /** Lower values rank first when true. */
    public boolean ascending;
    /** The length of one occurrence; 0 for a leaderboard that never restarts. */
    public long periodMs;
    /** Start times of the occurrences so far, oldest first; the last one is current. */
    public final List<Long> occurrenceStarts = new ArrayList<>();

    Leaderboard(String name, String statName) {
      this.name = name;
      this.statName = statName;
    }

    public Leaderboard ascending() { this.ascending = true; return this; }
    public Leaderboard recurring(long periodMs) { this.periodMs = periodMs; return this; }
  }

  /** One occurrence of a leaderboard: [start, end), end null while it is open-ended. */
  public record Occurrence(long start, Long end) {}

  /** An entry of a leaderboard occurrence, by position (1, 2, 3, ...) with competition rank. */
  public record Entry(Profile profile, double value, int position, int rank) {}

  public final Map<String, Leaderboard> leaderboards = new LinkedHashMap<>();

  /** Adds a leaderboard ranking the players' aggregate of the stat; its first occurrence starts now. */
  public synchronized Leaderboard addLeaderboard(String name, String statName) {
    Leaderboard lb = new Leaderboard(name, statName);
    lb.occurrenceStarts.add(now());
    leaderboards.put(name, lb);
    return lb;
  }

  /** Ends the current occurrence of the leaderboard now; a new one starts. */
  public synchronized void startNewOccurrence(String name) {
    leaderboards.get(name).occurrenceStarts.add(now());
  }

  /** The current occurrence, or the one before it; null when there is no previous one. */
  public synchronized Occurrence occurrence(Leaderboard lb, boolean previous) {
    List<Long> starts = lb.occurrenceStarts;
    if (lb.periodMs > 0) {
      while (now() >= starts.get(starts.size() - 1) + lb.periodMs) {
        starts.add(starts.get(starts.size() - 1) + lb.periodMs);
      }
    }
    int n = starts.size();
    if (previous) return n < 2 ? null : new Occurrence(starts.get(n - 2), starts.get(n - 1));
    long start = starts.get(n - 1);
    return new Occurrence(start, lb.periodMs > 0 ? start + lb.periodMs : null);
  }

  /** The entries of an occurrence, best first, computed from the stat submissions in it. */
  public synchronized List<Entry> entries(Leaderboard lb, Occurrence occ) {
    long to = occ.end() == null ? Long.MAX_VALUE : occ.end();
    record Row(Profile p, double value, long at) {}
    List<Row> rows = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    for (StatSubmission s : statSubmissions) {
      if (!s.statName().equals(lb.statName) || !seen.add(s.profileGuid())) continue;
      Profile p = profile(s.profileGuid());
      if (p == null || p.deleted) continue;
      Double v = aggregate(p.guid, lb.statName, occ.start(), to);
      if (v != null) rows.add(new Row(p, v, lastChange(p.guid, lb.statName, occ.start(), to)));
    }
    Comparator<Row> byValue = Comparator.comparingDouble(Row::value);
    if (!lb.ascending) byValue = byValue.reversed();
    rows.sort(byValue.thenComparingLong(Row::at).thenComparing(r -> r.p().guid));
    List<Entry> entries = new ArrayList<>();
    int rank = 0;
    for (int i = 0; i < rows.size(); i++) {
      if (i == 0 || rows.get(i).value() != rows.get(i - 1).value()) rank = i + 1;
      Row r = rows.get(i);
      ensureGamerIdentity(r.p());
      entries.add(new Entry(r.p(), r.value(), i + 1, rank));
    }
    return entries;
  }

  // ------------------------------------------------------------------ cloud save

  public record Snapshot(String id, long createdAt, String base64Data) {
    public byte[] bytes() {
      return Base64.getDecoder().decode(base64Data);
    }
  }

  final Map<String, Map<String, Snapshot>> slots = new HashMap<>();

  /** The profile's slots, slot id to current snapshot, in the order they were made. */
  public synchronized Map<String, Snapshot> slots(String profileGuid) {
    return slots.computeIfAbsent(profileGuid, g -> new LinkedHashMap<>());
  }

  /** Writes a slot as a save from elsewhere would: a new snapshot becomes current. */
  public synchronized Snapshot putSlot(String profileGuid, String slotId, byte[] data) {
    Snapshot s = new Snapshot(newId("snapshot"), now(), Base64.getEncoder().encodeToString(data));
    slots(profileGuid).put(slotId, s);
    return s;
  }

  // ------------------------------------------------------------------ request log

  public record Request(String operationName, Map<String, Object> variables, String profileGuidHeader) {}

  private final List<Request> requests = new ArrayList<>();

  synchronized void log(Request r) {
    requests.add(r);
  }

  /** The requests answered so far, oldest first. */
  public synchronized List<Request> requests() {
    return new ArrayList<>(requests);
  }

  // ------------------------------------------------------------------ seed data

  State() {
    seed();
  }

  private void seed() {
    countries.add(new Country("US", "+1", "United States"));
    countries.add(new Country("GB", "+44", "United Kingdom"));
    countries.add(new Country("DE", "+49", "Germany"));
    countries.add(new Country("FR", "+33", "France"));
    countries.add(new Country("BR", "+55", "Brazil"));
    countries.add(new Country("IN", "+91", "India"));
    countries.add(new Country("JP", "+81", "Japan"));

    syntheticTests.put(101, 2);
    syntheticTests.put(102, 3);

    blockedHandleWords.add("admin");
    blockedHandleWords.add("moderator");

    addAccount("player@example.com", "password1",
        new Profile("Alex").guid("P-ALEX").userId("U-ALEX").owner().handle("AlexPlays")
            .gamerProfileId("G-ALEX").loggingId("L-ALEX").avatar("avatar-red"),
        new Profile("Sam").guid("P-SAM").userId("U-SAM").pin("1234").language("fr-FR").avatar("avatar-green"),
        new Profile("Kid").guid("P-KID").userId("U-KID").kids().avatar("avatar-yellow"))
        .phone("US", "5550101");
    addAccount("friend@example.com", "password2",
        new Profile("Robin").guid("P-ROBIN").userId("U-ROBIN").handle("RobinHood")
            .gamerProfileId("G-ROBIN").loggingId("L-ROBIN"),
        new Profile("Jo").guid("P-JO").userId("U-JO").handle("JoJo").gamerProfileId("G-JO").loggingId("L-JO"));
    addAccount("lapsed@example.com", "password3", new Profile("Lee").guid("P-LEE").userId("U-LEE")).active = false;

    addAchievementDefinition("first_win", "First Win", "Win a match.", "You won your first match.");
    addAchievementDefinition("collector", "Collector", "Collect 100 coins.", "You collected 100 coins.");
    addAchievementDefinition("secret_room", "Secret Room", "Keep exploring.", "You found the secret room.")
        .hidden();
    addAchievementDefinition("old_event", "Old Event", "Play the old event.", "You played the old event.")
        .archived();

    addStatDefinition("high_score", Aggregation.MAX);
    addStatDefinition("coins", Aggregation.SUM);
    addStatDefinition("best_time_ms", Aggregation.MIN);
    addStatDefinition("retired_stat", Aggregation.SUM).archived();

    // The weekly board has one finished occurrence (a week ago) and the current one.
    long week = 7L * 24 * 60 * 60 * 1000;
    Leaderboard weekly = addLeaderboard("weekly_high_score", "high_score").recurring(week);
    weekly.occurrenceStarts.set(0, now() - week - 1000);
    weekly.occurrenceStarts.add(now() - 1000);
    long lastWeek = now() - week;
    statSubmissions.add(new StatSubmission("P-ROBIN", "high_score", 900, lastWeek, "seed-1"));
    statSubmissions.add(new StatSubmission("P-JO", "high_score", 700, lastWeek, "seed-2"));
    statSubmissions.add(new StatSubmission("P-ALEX", "high_score", 800, lastWeek, "seed-3"));
    long earlier = now() - 500;
    statSubmissions.add(new StatSubmission("P-ROBIN", "high_score", 500, earlier, "seed-4"));
    statSubmissions.add(new StatSubmission("P-JO", "high_score", 650, earlier, "seed-5"));
    statSubmissions.add(new StatSubmission("P-ROBIN", "coins", 40, earlier, "seed-6"));
    addLeaderboard("all_time_coins", "coins").occurrenceStarts.set(0, 0L);
    addLeaderboard("fastest_run", "best_time_ms").ascending().occurrenceStarts.set(0, 0L);
  }
}
