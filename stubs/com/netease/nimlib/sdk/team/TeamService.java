// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Teams are the app backend groups: a team is known once asked for, with the notify setting kept in memory. */
public class TeamService {
    private final Map<String, LocalTeam> teams = new HashMap<>();

    public Team queryTeamBlock(String teamId) {
        if (teamId == null) return null;
        synchronized (teams) {
            LocalTeam team = teams.get(teamId);
            if (team == null) teams.put(teamId, team = new LocalTeam(teamId));
            return team;
        }
    }

    public InvocationFuture<Team> queryTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        return team == null ? new LocalFuture<>(404, null) : LocalFuture.ok(team);
    }

    public InvocationFuture<List<Team>> queryTeamListById(List<String> teamIds) {
        List<Team> list = new ArrayList<>();
        for (String id : teamIds) list.add(queryTeamBlock(id));
        return LocalFuture.ok(list);
    }

    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum type) {
        LocalTeam team = (LocalTeam) queryTeamBlock(teamId);
        if (team == null) return new LocalFuture<>(404, null);
        team.notifyType = type;
        return LocalFuture.ok(null);
    }

    static class LocalTeam implements Team {
        final String id;
        TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;

        LocalTeam(String id) {
            this.id = id;
        }

        @Override public String getId() { return id; }

        @Override public String getName() { return id; }

        @Override public String getIcon() { return null; }

        @Override public String getExtServer() { return null; }

        @Override public TeamMessageNotifyTypeEnum getMessageNotifyType() { return notifyType; }
    }
}
